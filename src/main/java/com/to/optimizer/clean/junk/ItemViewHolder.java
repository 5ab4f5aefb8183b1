/*
 * Inflates the plain list row and keeps its title, subtitle and checkbox views for reuse. The
 * fields stay null until createView runs.
 */
package com.to.optimizer.clean.junk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.to.optimizer.clean.R;

class ItemViewHolder {
   final JunkAdapter adapter;
   TextView subtitle;
   CheckBox checkBox;
   TextView title;

   ItemViewHolder(JunkAdapter adapter) {
      this.adapter = adapter;
   }

   View createView(ViewGroup parent) {
      View view = LayoutInflater.from(this.adapter.context).inflate(R.layout.list_item_simple, parent, false);
      this.title = (TextView)view.findViewById(R.id.clean_title);
      this.subtitle = (TextView)view.findViewById(R.id.clean_subtitle);
      this.checkBox = (CheckBox)view.findViewById(R.id.clean_check);
      return view;
   }
}
