/*
 * Keeps ItemPopup's showing flag in step whenever the window is dismissed, including dismissals
 * that bypass ItemPopup's own dismiss method.
 */
package com.to.optimizer.clean.common.popup;

import android.widget.PopupWindow;

final class DismissListener
  implements PopupWindow.OnDismissListener
{
  private ItemPopup popup;

  DismissListener(ItemPopup mItemPopup,ItemPopup paramItemPopup)
  {
    this.popup = paramItemPopup;
  }

  @Override
  public final void onDismiss()
  {
    this.popup.showing = false;
  }
}
