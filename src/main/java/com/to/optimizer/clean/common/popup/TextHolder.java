/*
 * Plain holder carrying a single public reference to a title TextView.
 */
package com.to.optimizer.clean.common.popup;

import android.widget.TextView;

public class TextHolder
{
  public TextView titleView;
}
