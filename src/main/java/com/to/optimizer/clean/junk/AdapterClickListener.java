/*
 * On any click of its view, asks the adapter to recompute the checked total and post it to the
 * collection screen.
 */
package com.to.optimizer.clean.junk;

import android.view.View;

class AdapterClickListener implements android.view.View.OnClickListener {
    final JunkAdapter adapter;

    AdapterClickListener(JunkAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        this.adapter.updateTotal();
    }
}
