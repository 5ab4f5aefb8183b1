/*
 * Chains the grid's slide-out animations. When one icon's animation ends, it hides that view,
 * lowers the adapter's shared index and either animates the next lower grid child or, once the
 * index reaches -1, posts message 3. onAnimationStart writes the index into countText, so with
 * three icons the text shows 2, 1 and then 0.
 */
package com.to.optimizer.battery.optimize;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

class SlideOutListener implements Animation.AnimationListener {

    final BatteryOptimizeAdapter adapter;
    private final View view;
    private final Handler handler;

    SlideOutListener(BatteryOptimizeAdapter adapter, View view, Handler handler)
    {
        this.adapter = adapter;
        this.view = view;
        this.handler = handler;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        view.setVisibility(View.GONE);
        adapter.index = adapter.index - 1;
        if (adapter.index == -1)
            handler.sendEmptyMessage(3);
        else
            adapter.animateOut(adapter.gridView.getChildAt(adapter.index), adapter.index, handler);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        adapter.countText.setText((new StringBuilder("")).append(adapter.index).toString());
    }
}
