/*
 * Dismisses the stored item popup on any click of the view it is attached to inside ItemPopup's
 * content.
 */
package com.to.optimizer.clean.common.popup;

import android.view.View;

final class CloseClickListener
  implements View.OnClickListener
{
  private ItemPopup popup;

  CloseClickListener(ItemPopup mItemPopup,ItemPopup paramItemPopup)
  {
    this.popup = paramItemPopup;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.popup.dismiss();
  }
}
