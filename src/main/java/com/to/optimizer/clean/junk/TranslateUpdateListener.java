/*
 * Moves each collected row left by the animated offset minus 200 px per place in the list, so rows
 * start one after another, and ends the task at the top value.
 */
package com.to.optimizer.clean.junk;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;

class TranslateUpdateListener
    implements ValueAnimator.AnimatorUpdateListener
{

    final TranslateAnimationTask owner;
    private final ArrayList views;
    private final int maxOffset;
    private final ValueAnimator animator;

    TranslateUpdateListener(TranslateAnimationTask owner, ArrayList views, int maxOffset, ValueAnimator animator)
    {
        this.owner = owner;
        this.views = views;
        this.maxOffset = maxOffset;
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        int offset = ((Integer)valueAnimator.getAnimatedValue()).intValue();
        for(int j = 0; j < views.size(); j++)
        {
            // Example: offset 450 moves row 0 by 450, row 1 by 250 and row 2 by 50, while row 3
            // stays put until the offset passes 600.
            int shift = -200 * j + offset;
            if(shift > 0)
            {
                View view = (View)views.get(j);
                if(view != null)
                {
                    view.setTranslationX(-shift);
                }
            }
        }

        // At maxOffset the animator is cancelled and the owner finishes.
        if(offset >= maxOffset)
        {
            animator.cancel();
            owner.onAnimationEnd();
        }
    }
}
