package com.to.optimizer.battery.main.act;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.to.optimizer.battery.R;

/**
 * Launcher and router. Every outside entry (notification, reminder, desktop bubble) starts it with
 * the target screen's simple name in "to" and the source in "from". After the splash delay,
 * StartupRunnable calls reportAdErrorAndEnter, which opens the target, passing both on. Screens
 * that are fragments, and a missing or unknown "to", open MainActivity, which picks the tab.
 */
public class StartupActivity extends Activity {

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
        handler.postDelayed(new StartupRunnable(this), SPLASH_DELAY);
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
