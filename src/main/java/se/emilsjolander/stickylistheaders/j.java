package se.emilsjolander.stickylistheaders;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps d, records the header id of each view it returns, and hides views whose header id is in c.
 */
class j extends BaseAdapter implements n {

    private final n d;

    i<View, Long> a = new i<View, Long>();
    f<Integer, View> b = new f<Integer, View>();
    List<Long> c = new ArrayList<Long>();

    j(n delegate) {
        d = delegate;
    }

    @Override
    public View a(int position, View convertView, ViewGroup parent) {
        return d.a(position, convertView, parent);
    }

    public List<View> a(long headerId) {
        // Header ids are narrowed to int, so ids sharing the low 32 bits share one bucket.
        return b.a((int) headerId);
    }

    @Override
    public boolean areAllItemsEnabled() {
        return d.areAllItemsEnabled();
    }

    @Override
    public long b(int position) {
        return d.b(position);
    }

    public boolean b(long headerId) {
        return c.contains(headerId);
    }

    public void c(long headerId) {
        if (b(headerId)) {
            // Boxing selects remove(Object), so the id is removed by value, not used as an index.
            c.remove(Long.valueOf(headerId));
        }
    }

    public void d(long headerId) {
        if (!b(headerId)) {
            c.add(Long.valueOf(headerId));
        }
    }

    @Override
    public int getCount() {
        // Only the count tolerates a null delegate.
        return d != null ? d.getCount() : 0;
    }

    @Override
    public Object getItem(int position) {
        return d.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return d.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return d.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = d.getView(position, convertView, parent);

        // Every bind is recorded, so a recycled view is moved in b to its new header.
        a.a(view, getItemId(position));

        b.a((int) b(position), view);

        // Visibility is always set, because a recycled view may arrive hidden.
        if (c.contains(b(position))) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        return d.getViewTypeCount();
    }

    @Override
    public boolean hasStableIds() {
        return d.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return d.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        return d.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        d.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        d.unregisterDataSetObserver(observer);
    }
}
