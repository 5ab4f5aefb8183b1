/*
 * Holds the views of one mode row, looked up once when the row is inflated, and fills them from a
 * ModeBean on each bind.
 */
package com.to.optimizer.battery.mode;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.db.ModeBean;

class ModeViewHolder {
    final ModeAdapter adapter;
    private ImageView iconView;
    private TextView nameView;
    private TextView descView;
    private TextView stateView;
    private RelativeLayout container;

    public ModeViewHolder(ModeAdapter modeAdapter, View view) {
        this.adapter = modeAdapter;
        this.iconView = (ImageView) view.findViewById(R.id.mode_item_icon);
        this.nameView = (TextView) view.findViewById(R.id.mode_item_name);
        this.descView = (TextView) view.findViewById(R.id.mode_item_desc);
        this.stateView = (TextView) view.findViewById(R.id.mode_state_img);
        this.container = (RelativeLayout) view.findViewById(R.id.mode_item_container);
    }

    public void bind(ModeBean modeBean, int i) {
        // A null bean leaves the views untouched, so a recycled row keeps whatever it showed
        // before.
        if (modeBean != null) {
            this.nameView.setText(modeBean.modeName);
            // Key 1 gets the saver icon and a description chosen by API level, with its own text
            // on 19 and below. Key 2 gets the prolong icon. Any other key sets only the name and
            // state, leaving the icon and description as they were.
            if (modeBean.key == 1) {
                this.iconView.setImageResource(R.drawable.mode_icon_saver);
                if (Build.VERSION.SDK_INT <= 19) {
                    this.descView.setText(R.string.mode_item_saver_desc_low_api);
                } else {
                    this.descView.setText(R.string.mode_item_saver_desc);
                }
            } else if (modeBean.key == 2) {
                this.iconView.setImageResource(R.drawable.mode_icon_prolong);
                this.descView.setText(R.string.more_mode_item_prolong_desc);
            }
            // The state view's background shows whether the mode is currently in use.
            if (modeBean.isUsed) {
                this.stateView.setBackgroundResource(R.drawable.mode_item_used);
            } else {
                this.stateView.setBackgroundResource(R.drawable.mode_item_unused);
            }
        }
    }

}
