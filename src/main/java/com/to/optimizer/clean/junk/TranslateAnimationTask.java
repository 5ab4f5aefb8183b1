/*
 * When run, sends a clean request for each checked item and slides the rows showing those items
 * off to the left one after another, then calls JunkCollectionActivity.postFinish when the
 * animation reaches its end. Items come from the fragment's groups and checked state from its
 * adapter; rows are found through findViewFor, which gives null for items with no bound view, so
 * there can be fewer rows than requests. TranslateUpdateListener moves the rows and calls back
 * onAnimationEnd.
 */
package com.to.optimizer.clean.junk;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

import com.to.optimizer.clean.jc.model.CleanItem;
import com.to.optimizer.clean.jc.model.CleanRequestEvent;
import com.to.optimizer.clean.jc.model.JunkChild;
import com.to.optimizer.clean.jc.model.JunkGroup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class TranslateAnimationTask
    implements Runnable
{

    final JCResultFragment fragment;

    TranslateAnimationTask(JCResultFragment jcresultfragment)
    {
        fragment = jcresultfragment;
    }

    /**
     * Called by the update listener once the animated value reaches its end.
     */
    final void onAnimationEnd()
    {
        JunkCollectionActivity.postFinish();
    }

    private void animateItems()
    {
        ArrayList rows = new ArrayList();
        for(int i = 0; i < fragment.groups.size(); i++)
        {
            JunkGroup junkgroup = (JunkGroup)fragment.groups.get(i);
            for(int k = 0; k < junkgroup.children.size(); k++)
            {
                JunkChild junkchild = (JunkChild)junkgroup.children.get(k);
                CleanItem cleanitem = (CleanItem)junkchild.getData();
                Boolean checked = fragment.adapter.isItemChecked(cleanitem);
                if(checked != null && checked.booleanValue())
                {
                    // Each checked child gets its own mode 1 request, and all are posted before
                    // any row moves.
                    CleanRequestEvent request = new CleanRequestEvent();
                    request.setMode(1);
                    request.setChild(junkchild);
                    EventBus.getDefault().post(request);
                    View view = fragment.adapter.findViewFor(cleanitem);
                    // Null views are left out, and a view already collected is animated only once.
                    if(view != null && !rows.contains(view))
                    {
                        rows.add(view);
                    }
                }
            }

        }

        // Rows slide out one after another, each 200px behind the previous one
        int width = fragment.getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // Example: width 1080 with 3 rows gives distance = 200 * 2 + 1080 = 1480, so the last row
        // still travels the full width. With no rows, distance = width - 200.
        int distance = 200 * (rows.size() - 1) + width;
        ValueAnimator animator = ValueAnimator.ofInt(new int[] {
            0, distance
        });
        animator.addUpdateListener(new TranslateUpdateListener(this, rows, distance, animator));
        // The duration is 500 plus 100000 / width per row. Width 1000 with 3 rows
        // gives 500 + 100 * 3 = 800.
        float perRow = 100000F / (float)width;
        animator.setDuration((long)(500F + perRow * (float)rows.size()));
        animator.start();
    }

    @Override
    public void run()
    {
        animateItems();
    }
}
