/*
 * Inflates the icon list row and keeps its icon, title, subtitle and checkbox views for reuse. The
 * fields stay null until createView has run.
 */
package com.to.optimizer.clean.junk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.to.optimizer.clean.R;

class IconItemViewHolder {
    final JunkAdapter adapter;
    ImageView icon;
    TextView subtitle;
    CheckBox checkBox;
    TextView title;

    IconItemViewHolder(JunkAdapter adapter) {
        this.adapter = adapter;
    }

    View createView(ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent only supplies layout params and the
        // caller adds the view.
        View view = LayoutInflater.from(this.adapter.context).inflate(R.layout.list_item_icon, parent, false);
        this.icon = (ImageView) view.findViewById(R.id.clean_icon);
        this.title = (TextView)view.findViewById(R.id.clean_title);
        this.subtitle = (TextView)view.findViewById(R.id.clean_subtitle);
        this.checkBox = (CheckBox)view.findViewById(R.id.clean_check);
        return view;
    }
}
