/*
 * Writes a group checkbox's state into the adapter's groupChecked array at the position fixed at
 * construction.
 */
package com.to.optimizer.clean.junk;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
   final JunkAdapter adapter;
   private final int position;

   CheckChangeListener(JunkAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      // The index never changes, so a listener left on a view reused for another group keeps
      // writing to its old slot.
      this.adapter.groupChecked[this.position] = isChecked;
   }
}
