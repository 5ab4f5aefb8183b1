package se.emilsjolander.stickylistheaders;

import android.view.View;

/**
 * Callback receiving a view together with its adapter position.
 */
public interface l {
    void a(View view, int position);
}
