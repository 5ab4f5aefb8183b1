/*
 * Binds popup rows, one title per TextItem. Row count and getItem come from the holder's items
 * list, while getView reads the list given to the constructor, so both lists must match in length
 * and order.
 */
package com.to.optimizer.clean.pb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.to.optimizer.clean.R;
import com.to.optimizer.clean.common.event.TextItem;
import com.to.optimizer.clean.common.popup.ItemPopup;
import com.to.optimizer.clean.common.popup.TextHolder;

import java.util.List;

public class TextListAdapter extends BaseAdapter {
    final ItemPopup dataHolder;
    private List items;
    private Context context;


    public TextListAdapter(ItemPopup dataHolder, Context context,
                           List items) {
        this.dataHolder = dataHolder;
        this.items = items;
        this.context = context;

    }

    @Override
    public int getCount() {
        return this.dataHolder.items.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.dataHolder.items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Positions serve as ids, so an id stays tied to an item only while the list order does.
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        TextItem data = (TextItem) this.items.get(pos);
        TextHolder holder;
        // Each row is inflated once with a TextHolder stored as its tag; recycled views reuse that
        // holder and skip findViewById.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService("layout_inflater");
            view = inflater.inflate(R.layout.item_popup_row, null);
            holder = new TextHolder();
            view.setTag(holder);
            holder.titleView = (TextView) view
                    .findViewById(R.id.popup_row_text);
        } else {
            holder = (TextHolder) view.getTag();
        }

        // Only the title is bound, so a recycled row carries nothing else over from its previous
        // item.
        holder.titleView.setText(data.getTitle());

        return view;
    }

}
