/*
 * Shows a full-window list of text items in a PopupWindow and reports the tapped row to an
 * optional listener. The constructor inflates the content and wires up the list adapter, item
 * clicks, a close view, a menu-key handler and a dismiss callback. The package-private showing
 * flag is shared with the listener classes: show sets it, and dismiss, the dismiss callback and
 * the menu-key handler clear it.
 */
package com.to.optimizer.clean.common.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.to.optimizer.clean.common.event.TextItem;
import com.to.optimizer.clean.pb.TextListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemPopup
  implements AdapterView.OnItemClickListener
{
  private TextListAdapter adapter = null;
  private Context context;
  private View contentView = null;
  private LayoutInflater inflater;
  private ListView listView;
  private PositionListener listener;
  /**
   * Holds the entries of the constructor's list rather than that list itself, so later changes to
   * the caller's list leave this one alone.
   */
  public List<TextItem> items = new ArrayList();
  private PopupWindow popupWindow;
  boolean showing = false;

  public ItemPopup(Context paramContext, List<TextItem> paramList)
  {
    this.context = paramContext;
    this.items.addAll(paramList);
    this.inflater = ((LayoutInflater)paramContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.contentView = this.inflater.inflate(2130903152, null);
    // The content view must be focusable in touch mode to receive key events, which
    // BackKeyListener relies on.
    this.contentView.setFocusableInTouchMode(true);
    this.contentView.setOnKeyListener(new BackKeyListener(this,this));
    this.listView = ((ListView)this.contentView.findViewById(2131231232));
    this.adapter = new TextListAdapter(this,this.context, this.items);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(this);
    this.contentView.findViewById(2131231231).setOnClickListener(new CloseClickListener(this,this));
    // The popup covers the window.
    this.popupWindow = new PopupWindow(this.contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    this.popupWindow.setOnDismissListener(new DismissListener(this,this));
  }

  /**
   * Optional; without a listener, tapping an item only closes the popup.
   */
  public final void setPositionListener(PositionListener paramPositionListener)
  {
    this.listener = paramPositionListener;
  }

  // The window covers the screen of the given view.
  public final void show(View paramView)
  {
    this.popupWindow.showAtLocation(paramView, Gravity.CENTER, 0, 0);
    this.showing = true;
  }

   public final void dismiss()
  {
    this.popupWindow.dismiss();
    this.showing = false;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The listener runs before dismissal and gets the row index, for example 2 for the third item.
    if (this.listener != null)
      this.listener.onPositionSelected(paramInt);
    dismiss();
  }

}
