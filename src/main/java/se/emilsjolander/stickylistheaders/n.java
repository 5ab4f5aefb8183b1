package se.emilsjolander.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * List adapter that also supplies a view through a and a long per position through b.
 */
public interface n extends ListAdapter {
    View a(int position, View convertView, ViewGroup parent);

    long b(int position);
}
