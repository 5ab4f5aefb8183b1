/*
 * Runs the battery optimization screen. onCreate starts two worker threads, LoadItemsTask through
 * startScan and ResultLoader, and refreshView later swaps the bounce loading animation for the
 * pinned list backed by taskProvider. showResult moves the selected entries into an
 * OptimizeStatusAdapter, and handler runnables then work through its first entry every 200 ms:
 * optimizeNext applies setting entries (codes 1 to 6) through applyOptimization, and killNextApp
 * force-stops the apps listed in an entry's items one at a time. Each step adds an estimated
 * saving in ms to saveTime, which openFinishPage hands to OptimizeFinishActivity. Packages stored
 * with saveRecord live as a JSON array in preferences and are skipped by later scans.
 */
package com.to.optimizer.battery.optimize.act;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.BaseActivity;
import com.to.optimizer.battery.common.ipc.IBatteryService;
import com.to.optimizer.battery.common.ipc.ServiceCallback;
import com.to.optimizer.battery.common.model.DefaultObserverList;
import com.to.optimizer.battery.common.model.DetailInfo;
import com.to.optimizer.battery.common.model.ListItem;
import com.to.optimizer.battery.common.model.LocationInfo;
import com.to.optimizer.battery.common.model.ValueHolder;
import com.to.optimizer.battery.common.util.BatteryUtil;
import com.to.optimizer.battery.common.util.ChargePrefs;
import com.to.optimizer.battery.common.util.HttpFetcher;
import com.to.optimizer.battery.common.util.PackageUtils;
import com.to.optimizer.battery.common.util.PackageWhitelist;
import com.to.optimizer.battery.common.util.ProtectedPackages;
import com.to.optimizer.battery.common.util.RatePrefs;
import com.to.optimizer.battery.common.util.StringUtils;
import com.to.optimizer.battery.common.db.BatteryBean;
import com.to.optimizer.battery.common.db.OrmDBHelper;
import com.to.optimizer.battery.common.view.BounceLoadingView;
import com.to.optimizer.battery.common.view.CircleProgressBar1;
import com.to.optimizer.battery.common.view.ConfirmDialog;
import com.to.optimizer.battery.common.view.ConfirmListener;
import com.to.optimizer.battery.common.view.PinnedHeaderListView;
import com.to.optimizer.battery.main.BatteryApplication;
import com.to.optimizer.battery.main.act.MainActivity;
import com.to.optimizer.battery.optimize.BatteryOptimizeAdapter;
import com.to.optimizer.battery.optimize.OptimizeStatusAdapter;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class OptimizeActivity extends BaseActivity implements View.OnClickListener, ConfirmListener {

    private static final String TAG = OptimizeActivity.class.getSimpleName();

    /**
     * Extra key for the accumulated saving in ms; OptimizeFinishActivity reads the same key.
     */
    private static final String SAVE_TIME = "save_time";
    /**
     * Preference key holding a JSON array of records, each with key_time (epoch ms) and
     * key_package (comma-joined package names).
     */
    private static final String SAVE_BATTERY_CACHE = "save_battery_cache";
    /**
     * Id that onCreateDialog answers with the "optimizing" progress dialog.
     */
    private final int dialogId = 1;
    /** save_time */
    private long saveTime;
    long lastTime;
    double batteryCapacity;
    /**
     * Passed with targetProgress and remainingMah to BatteryUtil.estimateSaving at each
     * optimization step.
     */
    double volts = 0;
    int remainingMah;
    ArrayList<DefaultObserverList> processList;
    PinnedHeaderListView listView;
    IBatteryService batteryDataSource;
    ServiceCallback serviceCallback;
    /** Charging or full, as the last battery broadcast said. */
    boolean charging;
    /** When (epoch ms) the battery is expected full or empty; shown in percentText. */
    long elapsedTime;
    private BatteryApplication app;
    private LinearLayout backLayout;
    private View headerView;
    private LayoutInflater inflater;

    TextView summaryText;
    TextView detailText;
    TextView percentText;
    CircleProgressBar1 progressCircle;
    /**
     * End value of both animations in playAnimations, and the level argument given to
     * estimateSaving.
     */
    int targetProgress;

    private View emptyView;
    private ListView resultList;

    private ProgressDialog progressDialog;

    OptimizeStatusAdapter adapter;

    private BounceLoadingView loadingView;
    boolean cancelled;

    HttpFetcher cache;
    String newsData;
    private String from;

    /**
     * Set true by the first optimizeNext or killNextApp call; while true, back presses and the
     * back layout do nothing.
     */
    private boolean optimizing;
    /**
     * Compared with the lowercased process name, so it only matches when the extra is itself
     * lowercase.
     */
    private String ignorePackage;
    private LocationInfo countryHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_optimize);

        from = getIntent().getStringExtra("from");
        ignorePackage = getIntent().getStringExtra("ignorePkg");
        countryHelper = new LocationInfo(this);
        // Stores the launch intent and reads from and ignorePkg again through onNewIntent.
        onNewIntent(getIntent());
        this.app = ((BatteryApplication) getApplication());
        cancelled = false;
        this.batteryCapacity = BatteryUtil.getBatteryCapacity(app);
        inflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        initViews();
        Map<String, String> map = new HashMap<String, String>();
        map.put("country", countryHelper.getCountry());
        // Entry analytics are sent only for the notification and desktop launch sources, tagged
        // with the country.
        if ("notification".equals(from)) {
            AnalyticsAgent.onEvent(this, "notification_entry_optimize_count", map);
        }else if ("desktop".equals(from)) {
            AnalyticsAgent.onEvent(this, "desktop_entry_optimize_count", map);
        }
        cache = new HttpFetcher();

        // Runs on its own thread, alongside the scan thread that initViews starts.
        startBackgroundLoad();
    }

    /**
     * Flattens every record's comma-separated key_package into one list; duplicates are kept and a
     * record that fails to parse is skipped. Example: [{"key_package":"a,b"},{"key_package":"c"}]
     * gives [a, b, c].
     */
    private List parsePackageNames(JSONArray json) {

        List gameList = new ArrayList();

        for (int i = 0; i < json.length(); i++) {
            try {
                JSONObject jsonObject = json.getJSONObject(i);
                String curPkg = jsonObject.getString("key_package");
                String[] packages = curPkg.split(",");
                for (String pkg : packages) {
                    gameList.add(pkg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return gameList;

    }

    /**
     * Never returns null: when the stored text can't be parsed as a JSON array, a new empty array
     * is returned instead.
     */
    private JSONArray loadSaveCache(Context context) {
        JSONArray reJson = null;
        try {
            String data = ChargePrefs.getPrefs(context).getString(SAVE_BATTERY_CACHE, "");
            reJson = new JSONArray(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (reJson == null) {
            reJson = new JSONArray();
        }

        return reJson;
    }

    /**
     * Appends one record to the stored array. The packages are comma-joined with no trailing comma
     * ([a, b] becomes "a,b"), and the finally block writes the array back even when building the
     * record throws, leaving the earlier records as they were.
     */
    private void appendRecord(Context context, long lastSaveDate,
            List gamePkgList) {
        JSONArray preJSONArray = loadSaveCache(context);
        try {
            JSONObject json = new JSONObject();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < gamePkgList.size(); i++) {
                String curPkg = (String) gamePkgList.get(i);
                sb.append(curPkg);

                if (i != gamePkgList.size() - 1) {
                    sb.append(",");
                }
            }
            json.put("key_time", lastSaveDate);
            json.put("key_package", sb.toString());
            preJSONArray.put(json);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ChargePrefs.getPrefs(context).edit().putString(SAVE_BATTERY_CACHE, preJSONArray.toString()).commit();
        }
    }

    /**
     * Maps a setting code to its action and the share of the estimated saving it adds: 1 Wi-Fi off
     * 5%, 2 Bluetooth off 3%, 3 screen timeout 30 s 3%, 4 sync off 8%, 5 mobile data off 1%, 6
     * auto brightness off 3%. Any other code, 0 included, changes nothing. Example: an estimate of
     * 600000 ms with code 4 adds 48000 ms.
     */
    private void applyOptimization(ListItem type) {
        long batterySaveTime = BatteryUtil.estimateSaving(this, this.targetProgress, this.remainingMah,
                this.volts);

        switch (type.count) {
            case 1:
                BatteryUtil.setWifiEnabled(this, false);
                this.saveTime = ((long) (this.saveTime + batterySaveTime * 0.05D));
                break;
            case 2:
                BatteryUtil.setBluetoothEnabled(false);
                this.saveTime = ((long) (this.saveTime + batterySaveTime * 0.03D));
                break;
            case 3:
                BatteryUtil.setScreenTimeout(this, 30000);
                this.saveTime = ((long) (this.saveTime + batterySaveTime * 0.03D));
                break;
            case 4:
                BatteryUtil.disableSync(this);
                this.saveTime = ((long) (this.saveTime + batterySaveTime * 0.08D));
                break;
            case 5:
                BatteryUtil.setMobileDataEnabled(false);
                this.saveTime = ((long) (this.saveTime + batterySaveTime * 0.01D));
                break;
            case 6:
                BatteryUtil.setAutoBrightness(this, false);
                this.saveTime = ((long) (this.saveTime + batterySaveTime * 0.03D));
                break;
        }
    }

    /**
     * Records the packages with the current time, so getIgnoredPackages hands them to later scans
     * to skip.
     */
    void saveRecord(List gamePkgList) {
        long lastCleanDate = System.currentTimeMillis();
        appendRecord(this, lastCleanDate, gamePkgList);
    }

    /**
     * Tries restartPackage, then forceStopPackage through reflection, then SIGKILL through
     * killProcess, then killBackgroundProcesses. The first exception skips the remaining steps and
     * is only printed.
     */
    private void killProcessByName(String packageName) {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        try {
            activityManager.restartPackage(packageName);
            Method forceStopPackage = activityManager.getClass().getDeclaredMethod(
                    "forceStopPackage", new Class[]{String.class});
            forceStopPackage.setAccessible(true);
            forceStopPackage.invoke(activityManager, new Object[]{packageName});
            killProcess(packageName);
            activityManager.killBackgroundProcesses(packageName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        this.backLayout = ((LinearLayout) findViewById(R.id.back_layout));
        this.listView = ((PinnedHeaderListView) findViewById(R.id.pine_list_status));
        // Inflated without a parent and added below as a header that cannot be selected.
        this.headerView = inflater.inflate(R.layout.list_item_optimize_header, null);
        this.summaryText = ((TextView) headerView.findViewById(R.id.optimize_summary));
        this.progressCircle = ((CircleProgressBar1) headerView.findViewById(R.id.progress_bar));
        this.detailText = ((TextView) headerView.findViewById(R.id.detail_label));
        this.percentText = ((TextView) headerView.findViewById(R.id.percent_number));

        this.listView.addHeaderView(headerView, null, false);
        this.emptyView = findViewById(R.id.empty_view);

        this.backLayout.setOnClickListener(this);


        this.finished = false;
        this.loadingView = ((BounceLoadingView) findViewById(R.id.loading_view));
        this.loadingView.addFrame(R.drawable.drop_1);
        this.loadingView.addFrame(R.drawable.drop_2);
        this.loadingView.addFrame(R.drawable.drop_3);
        this.loadingView.setShadowColor(Color.LTGRAY);
        this.loadingView.setDuration(500);
        // The drop frames animate until refreshView stops them.
        this.loadingView.start();

        // The list and the empty view stay hidden while the scan runs.
        hideListViews();

        startScan();
    }

    /**
     * Collects the non-system apps that have running processes or services,
     * skipping whitelisted, previously saved, input method and protected packages.
     */
    final List collectRunningApps()    {
        List ignoredPackages = getIgnoredPackages();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        PackageManager packageManager = getPackageManager();

        List appList = new ArrayList();
        List<ActivityManager.RunningAppProcessInfo> runningApps = activityManager.getRunningAppProcesses();
        // Packages already added by the process pass, so the service pass below does not add them
        // twice.
        Set set = new HashSet();
        List ignoreApp = new ArrayList();
        List customPkgList = PackageWhitelist.packages;
        if (runningApps != null)
        {
            for (int j = 0; j < runningApps.size(); j++)
            {
                int pid = runningApps.get(j).pid;
                // The process name is used as the package name. A process named differently from
                // its package makes getPackageInfo throw, and the empty catch drops it.
                String packageName = runningApps.get(j).processName;
                if (!StringUtils.isEmpty(packageName)) {
                    try {
                        if (customPkgList != null && customPkgList.size() > 0) {
                            if (customPkgList.contains(packageName))
                                continue;
                        }

                        if (ignoredPackages != null) {
                            if (ignoredPackages.contains(packageName))
                                continue;
                        }

                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                        if (PackageUtils.isSignedBySystem(packageManager, packageInfo))
                            continue;

                        ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
                        if ((PackageUtils.hasInputMethodService(this, runningApps.get(j).processName))
                                || (ProtectedPackages.getPackages().contains(runningApps.get(j).processName))
                                || (packageName.toLowerCase().equals(ignorePackage))) {
                            continue;
                        }

                        DetailInfo detailInfo = new DetailInfo();
                        detailInfo.packageName = packageName;
                        detailInfo.title = appInfo.loadLabel(packageManager).toString();
                        // level holds the process id here, not a battery level.
                        detailInfo.level = pid;
                        set.add(detailInfo.packageName);
                        appList.add(detailInfo);
                    } catch (Exception e) {
                    }
                }
            }
        }
        // Second pass over running services (no upper limit on the count); it applies the same
        // whitelist, saved-record, system-signature, input-method and protected checks.
        for (ActivityManager.RunningServiceInfo runningService : activityManager.getRunningServices(Integer.MAX_VALUE))
        {
            int pid = runningService.pid;
            String packageName = runningService.service.getPackageName();


            if (customPkgList != null && customPkgList.size() > 0) {
                if (customPkgList.contains(packageName)) {
                    continue;
                }
            }
            if (ignoredPackages != null && ignoredPackages.contains(packageName)) {
                continue;
            }

            try {
                PackageInfo service = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

                if (!PackageUtils.isSignedBySystem(packageManager, service))
                {

                    if ((!PackageUtils.hasInputMethodService(this, packageName))
                            && (!ProtectedPackages.getPackages().contains(packageName))) {
                        // Skips the package when the set already contains it.
                        if (set.contains(packageName)) {
                            continue;
                        }
                        ApplicationInfo serviceAppInfo = packageManager.getApplicationInfo(packageName, 0);
                        DetailInfo detailInfo = new DetailInfo();
                        detailInfo.title = serviceAppInfo.loadLabel(packageManager).toString();
                        detailInfo.packageName = packageName;
                        detailInfo.level = pid;
                        set.add(packageName);
                        appList.add(detailInfo);
                    }
                }
            }
            catch (Exception e) {}
        }
        return appList;
    }

    private void hideListViews() {
        findViewById(R.id.pine_list_status).setVisibility(View.GONE);
        this.emptyView.setVisibility(View.GONE);
    }

    /**
     * Stops the loading animation and shows the pinned list in both cases. Only when taskProvider
     * is null or empty does it put the no-app text on the empty view's label, and the empty view
     * stays hidden.
     */
    final void refreshView() {
        this.loading = false;
        if ((this.taskProvider != null) && (!this.taskProvider.isItemListEmpty())) {
            this.loadingView.stop();
            this.loadingView.setVisibility(View.GONE);
            findViewById(R.id.empty_view).setVisibility(View.GONE);
            findViewById(R.id.pine_list_status).setVisibility(View.VISIBLE);
            isJellyBeanOrLater();
        } else {
            this.loadingView.stop();
            this.loadingView.setVisibility(View.GONE);
            findViewById(R.id.pine_list_status).setVisibility(View.VISIBLE);
            findViewById(R.id.empty_view).setVisibility(View.GONE);
            ((TextView) this.emptyView.findViewById(R.id.btn_full_text)).setText(R.string.no_optimize_app);
        }
    }

    /**
     * True on API 16 and later.
     */
    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * Both animations run for 1500 ms from 0 to targetProgress. The circle overshoots its end
     * value, while PercentUpdateListener gets linear values, so both end together.
     */
    final void playAnimations() {
        ObjectAnimator animator = ObjectAnimator.ofInt(this.progressCircle, "progress", 0, this.targetProgress);
        animator.setDuration(1500);
        animator.setInterpolator(new OvershootInterpolator());

        ValueAnimator percentAnimator = ValueAnimator.ofInt(new int[]{0, this.targetProgress});
        percentAnimator.addUpdateListener(new PercentUpdateListener(this));
        percentAnimator.setDuration(1500);
        percentAnimator.setInterpolator(new LinearInterpolator());
        percentAnimator.start();
        animator.start();
    }

    /**
     * True from startScan until refreshView.
     */
    private boolean loading;
    boolean finished;


    final void showResult() {
        List mSelectedApps = taskProvider != null ? taskProvider.getSelectedApps() : null;
        // With nothing selected, only a toast is shown.
        if (mSelectedApps == null || mSelectedApps.size() == 0) {
            Toast.makeText(this, getString(R.string.no_selected_tip),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Three paths: not silent shows the result list and starts the run; silent and readyToShow
        // shows the result list too and starts the silent run; otherwise a confirm dialog is shown
        // and nothing starts.
        if (!this.silentMode) {
            // When the first selected entry is the app group (count 0) and lists apps, and the
            // rate count is below 3, the clean-times counter goes up by one.
            List items = ((ListItem) ((ValueHolder) mSelectedApps.get(0)).getValue()).count == 0 ? ((ListItem) ((ValueHolder) mSelectedApps.get(0)).getValue()).items : null;
            if ((items != null) && (items.size() > 0) && (RatePrefs.getRateCount(this) < 3)) {
                RatePrefs.setCleanTimes(this, RatePrefs.getCleanTimes(this) + 1);
            }
            this.resultList = ((ListView) findViewById(R.id.result_list));
            this.adapter = new OptimizeStatusAdapter(this, mSelectedApps, this.batteryDataSource);
            this.resultList.setAdapter(this.adapter);
            findViewById(R.id.pine_list_status).setVisibility(View.GONE);
            findViewById(R.id.optimize_bottom_layout).setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
            this.resultList.setVisibility(View.VISIBLE);
            // The first optimization step runs 200 ms after the result list appears.
            this.handler.postDelayed(new OptimizeAppsRunnable(this), 200L);
        } else if (this.readyToShow) {
            List items = ((ListItem) ((ValueHolder) mSelectedApps.get(0)).getValue()).count == 0 ? ((ListItem) ((ValueHolder) mSelectedApps.get(0)).getValue()).items : null;
            if ((items != null) && (items.size() > 0) && (RatePrefs.getRateCount(this) < 3)) {
                RatePrefs.setCleanTimes(this, RatePrefs.getCleanTimes(this) + 1);
            }
            this.resultList = ((ListView) findViewById(R.id.result_list));
            this.adapter = new OptimizeStatusAdapter(this, mSelectedApps, this.batteryDataSource);
            this.resultList.setAdapter(this.adapter);
            findViewById(R.id.optimize_bottom_layout).setVisibility(View.GONE);
            // As in the branch above: killNextApp updates the icons of the shown result list.
            findViewById(R.id.pine_list_status).setVisibility(View.GONE);
            this.resultList.setVisibility(View.VISIBLE);
            this.handler.postDelayed(new OptimizeAppsRunnable(this), 200L);
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setListener(this);
            confirmDialog.show();
        }
    }

    /**
     * Removes the head entry and applies it as a setting, then schedules the next step 200 ms
     * later. When no entries remain, or none were there to start with, it opens the finish page.
     */
    final void optimizeNext() {
        this.optimizing = true;
        if (this.adapter.getCount() > 0)
        {
            ValueHolder packageItem = this.adapter.removeApp(0);
            applyOptimization((ListItem) packageItem.getValue());
            this.adapter.notifyDataSetChanged();
            if (this.adapter.getCount() > 0) {
                this.handler.postDelayed(new OptimizeNextRunnable(this), 200L);
            } else {
                openFinishPage();
            }
        }
        else
        {
            openFinishPage();
        }
    }

    /**
     * Pops the first app from the head entry's items and credits saveTime from that app's share of
     * the recorded energy. Any failure, such as an empty list or a database error, is caught below
     * and ends the run on the finish page.
     */
    final void killNextApp() {
        try {
            this.optimizing = true;
            DetailInfo detailInfo = (DetailInfo) ((ListItem) this.adapter.getApp(0).getValue()).items.remove(0);
            BatteryBean bb = OrmDBHelper.getHelper().getBatteryBeanDao()
                    .getBatteryBeanByPackageName(detailInfo.packageName);
            BatteryBean bbSys = OrmDBHelper.getHelper().getBatteryBeanDao()
                    .getBatteryBeanByPackageName("com.bat.battery");
            BatteryBean bbTotal = OrmDBHelper.getHelper().getBatteryBeanDao()
                    .getBatteryBeanByUid(-1);

            float contribute = 0;
            // Share of energy used by this app. With app 50, total 500 and a com.bat.battery
            // record of 100, the share is 50 / (500 - 100) = 0.125. Without both app and total
            // records, or with a total of 0, the share stays 0.
            if ((bbTotal != null) && (bb != null)) {
                if (bbSys == null) {
                    if (bbTotal.currentEnergy > 0) {
                        contribute = ((float) bb.currentEnergy) / ((float) bbTotal.currentEnergy);
                    }
                } else {
                    if (bbTotal.currentEnergy > 0) {
                        contribute = ((float) bb.currentEnergy)
                                / ((float) (bbTotal.currentEnergy - bbSys.currentEnergy));
                    } else {
                        contribute = 0;
                    }
                }
            }

            long batterySaveTime = BatteryUtil.estimateSaving(this, this.targetProgress, this.remainingMah,
                    this.volts);

            // The credit is kept between bounds. A product over 100000 adds 100000 and one under
            // 20000 adds 20000; otherwise a third of it is added. Example: an estimate of 400000
            // ms with share 0.125 gives 50000, which adds 16666. With share 0 the product is 0,
            // which adds 20000.
            if (batterySaveTime * contribute > 100000.0F) {
                this.saveTime = (this.saveTime + 100000);
            } else if (batterySaveTime * contribute < 20000.0F) {
                this.saveTime = (this.saveTime + 20000);
            } else {
                this.saveTime = (long) (this.saveTime + contribute * batterySaveTime / 3.0F);
            }
            killProcessByName(detailInfo.packageName);

            // Redraws the app icons of the head entry now that one app is gone.
            this.adapter.getIconAdapter().notifyDataSetChanged();
            // While the group holds apps, KillNextAppRunnable kills the next one. When it is empty
            // it is removed and the next entry, if any, goes through OptimizeNextRunnable.
            if (((ListItem) this.adapter.getApp(0).getValue()).items.size() > 0) {
                this.handler.postDelayed(new KillNextAppRunnable(this), 200L);
            } else {
                this.adapter.removeApp(0);
                this.adapter.notifyDataSetChanged();
                if (this.adapter.getCount() > 0) {
                    this.handler.postDelayed(new OptimizeNextRunnable(this), 200L);
                } else {
                    openFinishPage();
                }
            }
        } catch (Throwable t) {
            openFinishPage();
        }
    }

    /**
     * Passes the accumulated saveTime on, plus the launch source only when it is notification or
     * desktop. finish() follows, so back does not return to this screen.
     */
    final void openFinishPage() {
        Intent intent = new Intent(this, OptimizeFinishActivity.class);
        intent.putExtra(SAVE_TIME, this.saveTime);
        if ("notification".equals(this.from))
        {
            intent.putExtra("from", this.from);
        } else if ("desktop".equals(this.from)) {
            intent.putExtra("from", this.from);
        }
        intent.putExtra("srcActivity", TAG);
        if (!TextUtils.isEmpty(newsData)) {
            intent.putExtra("newsData", newsData);
        }
        startActivity(intent);
        finish();
    }

    private List getIgnoredPackages() {
        return parsePackageNames(loadSaveCache(this));
    }

    /** Stores today's date as the day of the last daily optimization. */
    final void saveOptimizeDate() {
        // Formats with the English locale so the stored date uses the same digits whatever the
        // device locale; commit writes synchronously.
        ChargePrefs.getPrefs(this).edit()
                .putString("is_daily_save_battery",
                        new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Long.valueOf(System.currentTimeMillis())))
                .commit();
    }

    @Override
    public void onConfirm() {

    }

    /**
     * Sends SIGKILL to every running process whose name equals the argument exactly. If
     * getRunningAppProcesses returns null, the loop throws, and inside killProcessByName that is
     * caught and printed.
     */
    public void killProcess(String processName) {
        ActivityManager mActivityManager = (ActivityManager)this.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessList) {
            if (appProcess.processName.equals(processName)) {
                android.os.Process.sendSignal(appProcess.pid, android.os.Process.SIGNAL_KILL);
            }
        }
    }

    /**
     * Marks loading and builds the items on a new thread through LoadItemsTask.
     */
    public void startScan() {
        this.loading = true;
        Thread scanThread = new Thread(new LoadItemsTask(this));
        scanThread.start();
    }

    /**
     * Builds one unchecked entry per setting that can still be changed, in the order 6 (only on
     * API 19 or lower, when brightness is adjustable), 2, 4, 3 (timeout above 30000 ms), 5; code 1
     * is not produced here. Example: Bluetooth on and a 60000 ms timeout on API 23 give [2, 3].
     */
    public List buildOptimizeItems() {
        List items = new ArrayList();
        boolean syncOn = BatteryUtil.isSyncOn(this);
        int screenTimeout = BatteryUtil.getScreenTimeout(this);
        boolean bluetoothOn = BatteryUtil.isBluetoothOn();
        boolean mobileDataOn = BatteryUtil.isMobileDataOn(this);

        if (Build.VERSION.SDK_INT <= 19) {
            boolean canAdjust = BatteryUtil.canAdjustBrightness(this, null);
            if (canAdjust) {
                ListItem listItem = new ListItem();
                listItem.checked = false;
                listItem.count = 6;
                items.add(listItem);
            }
        }
        if (bluetoothOn) {
            ListItem listItem = new ListItem();
            listItem.checked = false;
            listItem.count = 2;
            items.add(listItem);
        }
        if (syncOn) {
            ListItem listItem = new ListItem();
            listItem.checked = false;
            listItem.count = 4;
            items.add(listItem);
        }
        if (screenTimeout > 30000) {
            ListItem listItem = new ListItem();
            listItem.checked = false;
            listItem.count = 3;
            items.add(listItem);
        }
        if (mobileDataOn) {
            ListItem listItem = new ListItem();
            listItem.checked = false;
            listItem.count = 5;
            items.add(listItem);
        }
        return items;
    }

    public void startBackgroundLoad() {
        Thread t = new Thread(new ResultLoader(this));
        t.start();
    }

    @Override
    public void onBackPressed() {
        // Ignored entirely while an optimization run is going. When opened from the notification
        // or desktop, it returns to MainActivity with CLEAR_TOP instead of simply closing.
        if (!optimizing) {
            if ("notification".equals(from)) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            } else if ("desktop".equals(from)) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            } else {
                finish();
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_layout:
                if (!optimizing) {
                    onBackPressed();
                }
                break;
        }

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;

        switch (id) {
            // The only id answered here; any other id gets null.
            case dialogId:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getResources().getString(R.string.optimizing));
                dialog = progressDialog;
                break;
        }
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending step runnables so the 200 ms chain stops once the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes getIntent return the new intent before from and ignorePkg are read from
        // it.
        setIntent(intent);
        from = getIntent().getStringExtra("from");
        ignorePackage = getIntent().getStringExtra("ignorePkg");
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPageEnd(TAG);
        AnalyticsAgent.onPause(this);
        // Pairs with the registration in onResume, so the receiver only listens while the screen
        // is in the foreground.
        unregisterReceiver(this.batteryReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onPageStart(TAG);
        AnalyticsAgent.onResume(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Besides battery changes, the receiver also gets the app's countdown update broadcast.
        filter.addAction("update_countdown_action");
        registerReceiver(this.batteryReceiver, filter);
    }


    Handler handler = new OptimizeHandler(this);

    boolean optimized;
    /**
     * readyToShow and silentMode choose the path that showResult takes.
     */
    boolean readyToShow;
    boolean silentMode;
    /**
     * Supplies the scanned entries and the user's selections that showResult reads.
     */
    BatteryOptimizeAdapter taskProvider;


    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
}
