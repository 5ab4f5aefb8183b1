package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.widget.Checkable;

/**
 * Exposes Checkable by delegating to a. a must implement Checkable, or each call throws
 * ClassCastException.
 */
class e extends z implements Checkable {

    public e(Context context) {
        super(context);
    }

    @Override
    public boolean isChecked() {
        return ((Checkable) a).isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        ((Checkable) a).setChecked(checked);
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
