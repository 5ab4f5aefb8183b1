package com.to.optimizer.clean.junk;

import android.view.View;

import com.c.a.af;
import com.c.a.am;

import java.util.ArrayList;

/**
 * Per frame, row j moves left by the animated value minus 200 * j, so each row starts 200px after
 * the one before it.
 */
class TranslateUpdateListener
    implements am
{

    final TranslateAnimationTask owner;
    private final ArrayList views;
    private final int maxOffset;
    private final af animator;

    TranslateUpdateListener(TranslateAnimationTask translateanimationtask, ArrayList arraylist, int i, af af1)
    {
        owner = translateanimationtask;
        views = arraylist;
        maxOffset = i;
        animator = af1;
    }

    @Override
    public void a(af af1)
    {
        int i = ((Integer)af1.h()).intValue();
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

        // At maxOffset the animator is stopped through b() and the owner finishes.
        if(i >= maxOffset)
        {
            animator.b();
            owner.onAnimationEnd();
        }
    }
}
