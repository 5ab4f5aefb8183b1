/*
 * Callback that receives the zero-based row index tapped in an ItemPopup list.
 */
package com.to.optimizer.clean.common.popup;

public abstract interface PositionListener
{
  public abstract void onPositionSelected(int paramInt);
}
