package se.emilsjolander.stickylistheaders;

import android.view.View;

/**
 * Click handler bound to one position. It does nothing while a.f is null.
 */
class c implements View.OnClickListener {

    final a_2 a;
    private final int b;

    c(a_2 adapter, int position) {
        a = adapter;
        b = position;
    }

    @Override
    public void onClick(View v) {
        if (a.f != null) {
            // The id is looked up at click time, not when the handler was created.
            long id = a.a.b(b);
            a.f.a(v, b, id);
        }
    }
}
