/*
 * Plays a four-second progress animation from 0 to 100 with accelerate-decelerate easing, started
 * from onCreate once the views are bound. QuickProgressListener gets each value along with the
 * bar, and QuickAnimatorListener gets the activity to act on animation events.
 */
package com.to.optimizer.battery.optimize.act;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BaseActivity;
import com.to.optimizer.battery.common.view.DotsTextView;

public class QuickOptimizeActivity extends BaseActivity {
    private final static String TAG = QuickOptimizeActivity.class.getSimpleName();
    private ProgressBar progressBar;
    TextView statusText;
    DotsTextView dotsText;

    private void startAnimation(ProgressBar progressBar) {
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(4000L);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The listener receives the bar itself, since the field is also passed in as the argument.
        valueAnimator.addUpdateListener(new QuickProgressListener(this, progressBar));
        valueAnimator.addListener(new QuickAnimatorListener(this));
        valueAnimator.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_quick_clean);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        statusText = (TextView) findViewById(R.id.status_text);
        dotsText = (DotsTextView) findViewById(R.id.status_loading);

        startAnimation(progressBar);
    }

    /**
     * Left empty so that back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
