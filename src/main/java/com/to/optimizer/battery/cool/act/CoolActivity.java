/*
 * Runs the cooling screen: a scan bar sweeps up and down, five bubbles drift, and a timer later
 * moves on to CoolFinishActivity. A Timer thread raises tickCount and posts it to finishHandler,
 * which calls finishWithResult on the main thread at tick 3. A second thread fills newsData
 * meanwhile, and the value is passed on only if it has arrived by then. onDestroy stops the timer,
 * the handler and the endless scan.
 */
package com.to.optimizer.battery.cool.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.analytics.agent.AnalyticsAgent;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BaseActivity;
import com.to.optimizer.battery.common.model.LocationInfo;
import com.to.optimizer.battery.common.util.HttpFetcher;
import com.to.optimizer.battery.main.act.MainActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class CoolActivity extends BaseActivity implements View.OnClickListener{

    private String sourceFrom;
    private LocationInfo countryInfo;
	private ImageView topIconView;

	private ImageView scanView;

	private ImageView bubbleView1;
	private ImageView bubbleView2;
	private ImageView bubbleView3;
	private ImageView bubbleView4;
	private ImageView bubbleView5;

	private LinearLayout backButton;
	private Animation translateAnimation;

	HttpFetcher newsService;
	String newsData;

	private static final String activityTag = CoolActivity.class.getSimpleName();

	/**
	 * Durations of 30, 50, 40, 100 and 80 seconds, with two drift resources reused, keep the
	 * bubbles out of step; tension 10 makes each swing well past its end point.
	 */
	private void startBubbleAnimations() {

		bubbleView1 = (ImageView) findViewById(R.id.bubble1);
		bubbleView2 = (ImageView) findViewById(R.id.bubble2);
		bubbleView3 = (ImageView) findViewById(R.id.bubble3);
		bubbleView4 = (ImageView) findViewById(R.id.bubble4);
		bubbleView5 = (ImageView) findViewById(R.id.bubble5);

		bubbleView1.setVisibility(View.VISIBLE);
		bubbleView2.setVisibility(View.VISIBLE);
		bubbleView3.setVisibility(View.VISIBLE);
		bubbleView4.setVisibility(View.VISIBLE);
		bubbleView5.setVisibility(View.VISIBLE);

		Animation animation = AnimationUtils.loadAnimation(this, R.anim.cool_bubble_drift_3);
		animation.setDuration(30000);
		animation.setInterpolator(new OvershootInterpolator(10));
		bubbleView1.startAnimation(animation);
		
		animation = AnimationUtils.loadAnimation(this, R.anim.cool_bubble_drift_1);
		animation.setDuration(50000);
		animation.setInterpolator(new OvershootInterpolator(10));
		bubbleView2.startAnimation(animation);

		animation = AnimationUtils.loadAnimation(this, R.anim.cool_bubble_drift_2);
		animation.setDuration(40000);
		animation.setInterpolator(new OvershootInterpolator(10));
		bubbleView3.startAnimation(animation);

		animation = AnimationUtils.loadAnimation(this, R.anim.cool_bubble_drift_1);
		animation.setDuration(100000);
		animation.setInterpolator(new OvershootInterpolator(10));
		bubbleView4.startAnimation(animation);

		animation = AnimationUtils.loadAnimation(this, R.anim.cool_bubble_drift_2);
		animation.setDuration(80000);
		animation.setInterpolator(new OvershootInterpolator(10));
		bubbleView5.startAnimation(animation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cool);

		// Decides whether the desktop event is logged below and whether finishWithResult forwards
		// the source.
		sourceFrom = getIntent().getStringExtra("from");
		topIconView = (ImageView) findViewById(R.id.ic_top);
		// Found before setupViews, which starts animating it at once.
		scanView = (ImageView) findViewById(R.id.ic_scan);
		setupViews();

        countryInfo = new LocationInfo(this);
        HashMap<String, String> eventValues = new HashMap<String, String>();
        eventValues.put("country", countryInfo.getCountry());
        if("desktop".equals(sourceFrom)){
            AnalyticsAgent.onEvent(CoolActivity.this, "desktop_entry_cooler_count", eventValues);
        }


		// Set before fetchNews because the worker thread reads it; a null here would only be
		// caught and printed, leaving newsData empty.
		newsService = new HttpFetcher();
		// prefetch news data;
		fetchNews();

		startBubbleAnimations();
	}

	private void setupViews() {
		backButton = (LinearLayout) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		startScanAnimation();
		startCounter();
	}

	/**
	 * Moves the image from -200 to +200 pixels in 500 ms and back, so a full sweep takes 1000 ms,
	 * repeating until onDestroy clears it.
	 */
	private void startScanAnimation() {
		translateAnimation = new TranslateAnimation(0, 0, -200, 200);
		translateAnimation.setDuration(500);
		translateAnimation.setInterpolator(new DecelerateInterpolator());
		translateAnimation.setFillAfter(true);
		translateAnimation.setRepeatMode(Animation.REVERSE);
		translateAnimation.setRepeatCount(Animation.INFINITE);
		scanView.startAnimation(translateAnimation);
	}

	/**
	 * First tick after 2500 ms, then every 4000 ms: ticks 1, 2 and 3 land at 2.5, 6.5 and 10.5
	 * seconds, and tick 3 finishes the screen.
	 */
	private void startCounter() { 
		int delayInMS = 2500;
		int repeatInMS = 4000;
		// Created on the main thread, so its messages run there and finishWithResult can start an
		// activity though the timer has its own thread.
		finishHandler = new CoolFinishHandler(this);
		timer = new Timer();
		TimerTask task = new CounterTimerTask(this);
		timer.schedule(task, delayInMS, repeatInMS);
	}

	int tickCount = 0;

	/** Cancelled in onDestroy, so its thread ends with the screen. */
	Timer timer;

	Handler finishHandler;

	/* package */final void finishWithResult() {
		Intent i = new Intent(this, CoolFinishActivity.class);
		// Math.random() times 50, truncated, gives 0 to 49: 0.37 gives 18 and "0.18°c", while 0.05
		// gives 2 and "0.2°c".
		String size = "0." + (int) ((float) Math.random() * (50)) + "°c";
		i.putExtra("size", size);
		if("notification".equals(sourceFrom)) {
		    i.putExtra("from", sourceFrom);
		}else if("desktop".equals(sourceFrom)) {
	        i.putExtra("from", sourceFrom);
	    }
		i.putExtra("srcActivity", activityTag);
		// If the fetch is still running, newsData is null and the extra is left out.
		if(!TextUtils.isEmpty(newsData)){
		    i.putExtra("newsData", newsData);
	    }
		startActivity(i);
		finish();
	}

	public void fetchNews() {
		new Thread(new NewsFetchTask(this)).start();
		
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		if (finishHandler != null) {
			// Dropping queued messages discards a tick already posted, so finishWithResult cannot
			// run after destruction.
			finishHandler.removeCallbacksAndMessages(null);
			finishHandler = null;
		}
		// The scan animation repeats forever, so it is cleared here.
		if (translateAnimation != null && scanView != null) {
			scanView.clearAnimation();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back always goes to MainActivity, not to the screen below.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
		super.onBackPressed();
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The on-screen back button takes the same path as the system back key.
        case R.id.back_btn:
            onBackPressed();
            break;

        default:
            break;
        }

    }
    
    @Override
    protected void onResume(){
        super.onResume();
        AnalyticsAgent.onPageStart(activityTag);
        AnalyticsAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPageEnd(activityTag);
        AnalyticsAgent.onPause(this);
    }

}
