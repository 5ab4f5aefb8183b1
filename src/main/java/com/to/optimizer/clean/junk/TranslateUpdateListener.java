package com.to.optimizer.clean.junk;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * Per frame, row j moves left by the animated value minus 200 * j, so each row starts 200px after
 * the one before it.
 */
class TranslateUpdateListener
    implements ValueAnimator.AnimatorUpdateListener
{

    final TranslateAnimationTask owner;
    private final ArrayList views;
    private final int maxOffset;
    private final ValueAnimator animator;

    TranslateUpdateListener(TranslateAnimationTask translateanimationtask, ArrayList arraylist, int i, ValueAnimator af1)
    {
        owner = translateanimationtask;
        views = arraylist;
        maxOffset = i;
        animator = af1;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator af1)
    {
        int i = ((Integer)af1.getAnimatedValue()).intValue();
        for(int j = 0; j < views.size(); j++)
        {
            int k = -200 * j + i;
            // A row stays in place until the value passes its 200 * j delay.
            if(k > 0)
            {
                View view = (View)views.get(j);
                if(view != null)
                {
                    view.setTranslationX(-k);
                }
            }
        }

        // At maxOffset the animator is cancelled and the owner finishes.
        if(i >= maxOffset)
        {
            animator.cancel();
            owner.onAnimationEnd();
        }
    }
}
