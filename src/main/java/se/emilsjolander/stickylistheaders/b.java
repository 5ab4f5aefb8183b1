package se.emilsjolander.stickylistheaders;

import android.database.DataSetObserver;

/**
 * Forwards data-set notifications to a. On invalidation, a.b is emptied before a_2.access$4100
 * runs.
 */
class b extends DataSetObserver {

    final a_2 a;

    b(a_2 adapter) {
        super();
        a = adapter;
    }

    @Override
    public void onChanged() {
        a_2.access$5000(a);
    }

    @Override
    public void onInvalidated() {
        a.b.clear();
        a_2.access$4100(a);
    }
}
