/*
 * Closes the item popup when the menu key is pressed while the popup is marked as showing, and
 * consumes that key event.
 */
package com.to.optimizer.clean.common.popup;

import android.view.KeyEvent;
import android.view.View;

final class BackKeyListener
  implements View.OnKeyListener
{
  private ItemPopup popup;

  BackKeyListener(ItemPopup mItemPopup,ItemPopup paramItemPopup)
  {
    this.popup = paramItemPopup;
  }

  @Override
  public final boolean onKey(View paramView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = false;
    // Because showing is cleared here and in dismiss, later key events for the same press, such as
    // the key-up, return false.
    if ((paramInt == KeyEvent.KEYCODE_MENU) && (this.popup.showing))
    {
      this.popup.showing = false;
      this.popup.dismiss();
      bool = true;
    }
    return bool;
  }
}
