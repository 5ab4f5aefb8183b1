package com.to.optimizer.battery.main.act;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.analytics.agent.AnalyticsAgent;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.ads.InterstitialAdManager;
import com.to.optimizer.battery.ads.InterstitialCallback;
import com.to.optimizer.battery.common.BatterySupportService;
import com.to.optimizer.battery.common.util.AppConfig;

/**
 * Launcher and router. Every outside entry (notification, reminder, desktop bubble) starts it with
 * the target screen's simple name in "to" and the source in "from". When the support service's
 * interstitial is loaded and not shown yet, it is the splash ad and the target opens when it closes; else,
 * after the splash delay, StartupRunnable calls reportAdErrorAndEnter. Both open the target,
 * passing "to" and "from" on. Screens that are fragments, and a missing or unknown "to", open
 * MainActivity, which picks the tab.
 */
public class StartupActivity extends Activity implements InterstitialCallback {

    static final long SPLASH_DELAY = 1000;
    private final Handler handler = new Handler();
    private boolean entered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
        if (config.getLong("first_start_time", 0) == 0) {
            config.edit().putLong("first_start_time", System.currentTimeMillis())
                    .putBoolean("is_new_user", true).commit();
        } else {
            config.edit().putBoolean("is_new_user", false).commit();
        }
        InterstitialAdManager splashAd = BatterySupportService.getInterstitialAdManager();
        // show() stamps service_int_loaded_time and each fresh load resets it to 0: an ad is shown once
        if (splashAd != null && splashAd.isLoaded() && config.getLong("service_int_loaded_time", 0) == 0) {
            splashAd.setListener(this);
            splashAd.show();
        } else {
            handler.postDelayed(new StartupRunnable(this), SPLASH_DELAY);
        }
    }

    /**
     * Counts the splash ads shown today; the support service reads the count and day.
     */
    public void onDisplayed() {
        SharedPreferences config = getSharedPreferences("config", MODE_PRIVATE);
        String today = AppConfig.getCurrentDate();
        int count = today.equals(config.getString("splash_int_show_day", "")) ? config.getInt("splash_int_show_count", 0) : 0;
        config.edit().putString("splash_int_show_day", today).putInt("splash_int_show_count", count + 1).commit();
    }

    public void onDismissed() {
        enter();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * No splash ad is shown within the delay: the miss is logged and the target opens.
     */
    void reportAdErrorAndEnter() {
        AnalyticsAgent.onEvent(this, "splash_int_not_loaded", null);
        enter();
    }

    private void enter() {
        if (entered || isFinishing()) {
            return;
        }
        entered = true;
        String to = getIntent().getStringExtra("to");
        Intent intent = new Intent();
        intent.setClassName(this, targetClassName(to));
        intent.putExtra("to", to);
        intent.putExtra("from", getIntent().getStringExtra("from"));
        startActivity(intent);
        finish();
    }

    static String targetClassName(String to) {
        if ("OptimizeActivity".equals(to)) {
            return "com.to.optimizer.battery.optimize.act.OptimizeActivity";
        } else if ("CoolActivity".equals(to)) {
            return "com.to.optimizer.battery.cool.act.CoolActivity";
        } else if ("JunkCollectionActivity".equals(to)) {
            return "com.to.optimizer.clean.junk.JunkCollectionActivity";
        }
        return "com.to.optimizer.battery.main.act.MainActivity";
    }
}
