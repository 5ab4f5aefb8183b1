/*
 * Runs a boost screen: it gathers scan results from EventBus, totals their sizes on a circular
 * gauge, animates the boost and opens the result page. onStart launches ServiceLoop, which keeps
 * starting the local service until an async event arrives. Each CacheInfoEvent is merged by
 * packageName into pendingItems, which is copied into displayItems in batches. ScanStateEvent
 * state 2 finalizes the list, sets boostReady and schedules startBoost. startBoost runs
 * ItemProcessor off the main thread; its steps fill the gauge, and at 100 DelayedFinish calls
 * openResultPage. Nulling progressView in onStop or onDestroy turns the pending steps into no-ops.
 */
package com.to.optimizer.clean.pb;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.common.util.RatePrefs;
import com.to.optimizer.battery.main.act.MainActivity;
import com.to.optimizer.clean.R;
import com.to.optimizer.clean.app.AppState;
import com.to.optimizer.clean.common.CleanLocalService;
import com.to.optimizer.clean.common.LocationInfo;
import com.to.optimizer.clean.common.TrackedActivity;
import com.to.optimizer.clean.common.event.CacheInfoEvent;
import com.to.optimizer.clean.common.event.CleanEvent;
import com.to.optimizer.clean.common.event.ItemFoundEvent;
import com.to.optimizer.clean.common.event.MemoryEvent;
import com.to.optimizer.clean.common.event.PackageRemovedEvent;
import com.to.optimizer.clean.common.event.ReturnEvent;
import com.to.optimizer.clean.common.event.ScanStateEvent;
import com.to.optimizer.clean.common.event.TextItem;
import com.to.optimizer.clean.common.model.AppItem;
import com.to.optimizer.clean.common.popup.ItemPopup;
import com.to.optimizer.clean.common.util.AppFilter;
import com.to.optimizer.clean.common.util.DescendingSizeComparator;
import com.to.optimizer.clean.common.util.FormatUtils;
import com.to.optimizer.clean.common.util.MemoryUtils;
import com.to.optimizer.clean.common.util.SizeUtils;
import com.to.optimizer.clean.jc.model.AsyncEvent;
import com.to.optimizer.clean.pb.model.ItemType;
import com.to.optimizer.clean.pb.model.ScanResult;
import com.to.optimizer.clean.progress.view.CircleProgressView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PBActivity extends TrackedActivity implements View.OnClickListener {

    /**
     * Shared with DelayedFinish and ProgressUpdater, which act only while it is non-null, so
     * setting it to null in onStop or onDestroy cancels gauge updates and the result page.
     */
    CircleProgressView progressView;
    /**
     * Filled by ItemProcessor on a background thread and read on the main thread by
     * ProgressUpdater and openResultPage; nothing in this class clears it.
     */
    ArrayList<AppItem> resultItems = new ArrayList<AppItem>();
    private static final String tag = PBActivity.class.getSimpleName();
    private Intent serviceIntent;
    private AppFilter appFilter;
    private LayoutInflater inflater;
    private Drawable defaultIcon;
    private TextView summaryText;
    public int screenWidth;
    private LinearLayout backLayout;
    private ItemPopup menuPopup;
    private PackageManager packageManager;
    private SharedPreferences preferences;
    private LocationInfo locationInfo;
    private int fromDeviceInfo;
    private String fromSource;
    private int fromWarning;
    private int counter = 0;
    /**
     * The list that the totals and the boost pass read; it is rebuilt from pendingItems in batches
     * and at scan end, so items added only here are lost at the next rebuild.
     */
    ArrayList<AppItem> displayItems = null;
    /**
     * Holds one entry per distinct packageName seen in CacheInfoEvent, in arrival order; merged
     * results grow these entries in place.
     */
    private ArrayList<AppItem> pendingItems = null;
    private AppState appState;
    /**
     * batchCount and batchSize decide when displayItems is rebuilt from pendingItems; the
     * CacheInfoEvent handler shows the resulting 8th, 15th, 22nd item pattern.
     */
    private int batchCount = 0;
    private int batchSize = 7;
    /**
     * destroyed and asyncDone are polled by ServiceLoop on its own thread, and either one ends its
     * loop.
     */
    boolean destroyed = false;
    /**
     * Set at scan end, or by ServiceLoop when its polling stops first; if the scan already ended,
     * ServiceLoop posts no BoostCompleteEvent.
     */
    boolean scanFinished = false;
    /**
     * Gate for startBoost; only ScanStateEvent state 2 sets it, so an onBoost click before then
     * does nothing.
     */
    private boolean boostReady = false;
    boolean asyncDone = false;
    private int totalSize = 0;
    /**
     * Full long sum of enabled item sizes, sent to the result page both raw and formatted;
     * totalSize holds the int copy shown on the gauge.
     */
    private long boostResult = 0L;
    private ScanResult currentResult = null;
    private int scanState = 0;
    private Boolean resultReceived = false;
    private boolean refreshPending = false;
    private boolean restartPending = false;
    private int usedPercent = 0;
    private View loadingView = null;
    private AppState cleanState = null;

    /**
     * Created during construction on the main thread, so refreshRunnable posted to it always runs
     * there.
     */
    private Handler uiHandler = new Handler();
    private Runnable refreshRunnable = new RefreshTask(this);

    /**
     * Adds the size of the given item to an already listed item with the same id.
     * Returns true if such an item was found.
     */
    private boolean mergeItem(AppItem newItem) {
        // Matching is by packageName only and stops at the first hit; pendingItems must already
        // exist, which onCreate ensures.
        for (AppItem existing : pendingItems) {
            if (!existing.packageName.equals(newItem.packageName))
                continue;
            // Sizes add up and the label is rebuilt from the sum.
            existing.setSize(existing.getSize() + newItem.getSize());
            float val = existing.getSize();
            // The cut sits just under 1048576, so 1048560 becomes 0.99998 MB, rounds to 1.0 and is
            // labelled 1.0MB rather than 1024.0KB.
            if (val > 1048500.0f) {
                // Dividing by 0.01, rounding and multiplying by 0.01 keeps two decimals: 2621440 /
                // 1048576 = 2.5, round(250) * 0.01 = 2.5, label 2.5MB.
                float mb = (float) ((float) Math.round(val / 1048576.0 / 0.01) * 0.01);
                existing.setSizeText(String.valueOf(mb) + "MB");
            } else {
                // Same two-decimal rounding in KB, e.g. 512000 / 1024 = 500.0, label 500.0KB.
                float kb = (float) ((float) Math.round((double) (val / 1024.0f) / 0.01) * 0.01);
                existing.setSizeText(String.valueOf(kb) + "KB");
            }
            // The caller then drops the new item; its other fields, such as status and label, are
            // not copied into the existing entry.
            return true;
        }
        return false;
    }

    /**
     * Entry point for the boost pass, reached through BoostStarter after the scan or through
     * onBoost.
     */
    final void startBoost() {
        if (boostReady) {
            // ItemProcessor sleeps between steps, so it gets its own thread and posts each step
            // back to the main looper.
            new Thread(new ItemProcessor(this)).start();
            // The listener is attached after the thread starts, but the steps go through the main
            // looper and cannot run before this main-thread call returns, so no update is missed.
            if (progressView != null) {
                progressView.setOnProgressUpdateListener(new BoostProgressListener(this));
            }
        }
    }

    /**
     * Removes each displayed item that is neither whitelisted nor running, posting a CleanEvent
     * with its status, but only while refreshPending or restartPending is set; both flags end
     * false.
     */
    private synchronized void pruneItems() {
        if (displayItems != null && (refreshPending || restartPending)) {
            Iterator<AppItem> iterator = displayItems.iterator();
            while (iterator.hasNext()) {
                AppItem item = iterator.next();
                if (appFilter.isWhitelisted(item.packageName) || appFilter.isRunning(item.packageName))
                    continue;
                EventBus.getDefault().post(new CleanEvent(item.getStatus(), 0));
                // Removal goes through the iterator so the loop over displayItems stays valid.
                iterator.remove();
                try {
                    // Any exception from reading the intent extras is swallowed so pruning
                    // continues.
                    if (getIntent().hasExtra("fromRestartServiceNotify")) {
                        String autoPkg = getIntent().getStringExtra("auto_pkg");
                        if (!TextUtils.isEmpty(autoPkg)) {
                            autoPkg.equals(item.packageName);
                        }
                        restartPending = false;
                    }
                } catch (Exception e) {
                }
            }
            refreshPending = false;
        }
    }

    /**
     * Returns the trimmed clipboard text, or an empty string when the clipboard has no text, is
     * unavailable or throws.
     */
    @SuppressLint("NewApi")
    private String getClipboardText() {
        String result = "";
        try {
            ClipboardManager clipboardManager;
            // API 11 and up use android.content.ClipboardManager; older levels use the text-only
            // android.text version.
            if (Build.VERSION.SDK_INT >= 11) {
                clipboardManager = (ClipboardManager) getSystemService("clipboard");
                result = clipboardManager != null && clipboardManager.hasText() ? String.valueOf(clipboardManager.getText()) : "";
            } else {
                android.text.ClipboardManager clipman = (android.text.ClipboardManager) getSystemService("clipboard");
                result = clipman != null && clipman.hasText() ? String.valueOf(clipman.getText()) : "";
            }
            result = result == null ? "" : result;
            return result.trim();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Rounds used memory to a whole percent: total 4000 and available 1000 give 3000 / 4000 * 100
     * = 75.
     */
    private void computeUsedPercent() {
        float used = (float) (MemoryUtils.getTotalMemory() - MemoryUtils.getAvailableMemory(this));
        double used2Total = used / MemoryUtils.getTotalMemory() * 1.0D;
        used2Total *= 100.0D;
        this.usedPercent = (int) Math.round(used2Total);
    }

    /**
     * Falls back to defaultIcon for an empty package name, an unknown package or an out-of-memory
     * error while loading.
     */
    public Drawable loadAppIcon(String pkg) {
        Drawable icon = null;
        if (TextUtils.isEmpty(pkg)) return PBActivity.this.defaultIcon;
        try {
            icon = this.packageManager.getApplicationIcon(pkg);
        } catch (Exception ignored) {
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            icon = null;
        }
        return icon == null ? PBActivity.this.defaultIcon : icon;
    }

    /**
     * Runs on the main thread after the gauge completes; it publishes the results, updates stored
     * counters and replaces this screen with PBFinishActivity.
     */
    public void openResultPage() {
        // The static list is reused, cleared rather than replaced, so holders of the same
        // reference see the new results.
        if (AppState.boostedItems == null) AppState.boostedItems = new ArrayList<AppItem>();
        else AppState.boostedItems.clear();
        AppState.boostedItems.addAll(resultItems);
        AppState.instance.readFirstInstallTime();
        Locale language = getResources().getConfiguration().locale;
        // The clean counter grows only while the rate count is under 3 and the locale language is
        // not "in".
        if ((RatePrefs.getRateCount(this) < 3) && !language.getLanguage().equals("in")) {
            int count = RatePrefs.getCleanTimes(this);
            RatePrefs.setCleanTimes(this, count + 1);
        }
        // commit writes synchronously, so the timestamp and dialog counter are stored before the
        // next activity starts.
        SharedPreferences.Editor editor = cleanState.getPreferences().edit();
        editor.putLong("lasttime_mem_boost", System.currentTimeMillis());
        editor.commit();
        SharedPreferences preferences = cleanState.getPreferences();
        // show_dialog_number starts at 0 and grows by one for each result page opened.
        int dialogNum = preferences.getInt("show_dialog_number", 0);
        preferences.edit().putInt("show_dialog_number", dialogNum + 1).commit();
        Intent resultIntent = new Intent(this, PBFinishActivity.class);
        resultIntent.putExtra("result_mode", 1);
        resultIntent.putExtra("boostResult", boostResult);
        resultIntent.putExtra("fromDeviceInfo", fromDeviceInfo);
        resultIntent.putExtra("fromWarning", fromWarning);
        String sizeStr = SizeUtils.createFilesize(boostResult);
        resultIntent.putExtra("size", sizeStr);
        if (!FormatUtils.isEmpty(fromSource)) resultIntent.putExtra("from", fromSource);
        // CLEAR_TOP closes any activities above an existing PBFinishActivity in the task instead
        // of stacking another on top.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(resultIntent);
        // Posts the boosted list with code 1; finish then removes this screen from the back stack.
        EventBus.getDefault().post(new CleanEvent(resultItems, 1));
        finish();
    }

    /**
     * Unit levels 2 and 3 both show MB, and every other level shows KB.
     */
    protected void showCacheSize(int size) {
        if (progressView != null) {
            switch (SizeUtils.getUnitLevel(size)) {
                case 2:
                    progressView.setCacheUnit("MB");
                    break;
                case 3:
                    progressView.setCacheUnit("MB");
                    break;
                default:
                    progressView.setCacheUnit("KB");
                    break;
            }
            progressView.setCacheSize(SizeUtils.getSizeValue(size));
        }
    }

    /**
     * Sums the sizes of enabled displayItems into boostResult and totalSize, then
     * redraws the progress view. Disabled items, such as ignored cache results, are left out.
     */
    public void updateTotalSize() {
        // Both totals reset first, so an empty list shows 0 on the gauge, as happens when onCreate
        // calls this.
        totalSize = 0;
        boostResult = 0L;
        long accumulated = 0L;
        for (AppItem item : displayItems) {
            // Disabled items add nothing, so ignored cache results never count toward boostResult.
            accumulated = item.enabled ? accumulated + item.getSize() : accumulated;
        }
        boostResult = accumulated;
        // The long widens to float and rounds to an int, so totalSize tops out at
        // Integer.MAX_VALUE while boostResult keeps the full long.
        totalSize = Math.round(accumulated);
        showCacheSize(totalSize);
    }

    /**
     * Replaces the clipboard with empty text and returns false instead of throwing when the
     * service is missing or fails; ItemProcessor calls it once per visible enabled item.
     */
    @SuppressLint("NewApi")
    public boolean clearClipboard() {
        try {
            if (android.os.Build.VERSION.SDK_INT < 11) {
                android.text.ClipboardManager cm = (android.text.ClipboardManager) getSystemService("clipboard");
                cm.setText("");
            } else {
                ClipboardManager cm = (ClipboardManager) getSystemService("clipboard");
                ClipData clip = ClipData.newPlainText("", "");
                cm.setPrimaryClip(clip);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The Handler binds to the calling thread's looper; callers here run on the main thread, so
     * BoostStarter runs there 1.5 s later.
     */
    public void scheduleBoost() {
        new Handler().postDelayed(new BoostStarter(this), 1500);
    }

    /**
     * Back is ignored entirely when extra_can_return is false, matching the hidden back layout in
     * onResume.
     */
    @Override
    public void onBackPressed() {
        boolean canReturn = getIntent().getBooleanExtra("extra_can_return", true);
        if (canReturn) {
            onReturn(null);
            super.onBackPressed();
        }
    }

    public void onBoost(View view) {
        startBoost();
    }


    /**
     * Only the back layout is registered with this listener in onCreate, and it leads to onReturn
     * whatever fromSource holds.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                if ("toolbar".equals(this.fromSource) || "lock".equals(this.fromSource) || "deskop".equals(this.fromSource)) {
                    onReturn(v);
                } else {
                    onReturn(v);
                }
                break;
            // Any other view id opens MainActivity and closes this screen.
            default:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pb);
        fromSource = getIntent().getStringExtra("from");
        // Registered here and again in onStart if onReturn unregistered it; the MAIN-mode handlers
        // use displayItems and pendingItems, which are created a few steps below.
        EventBus.getDefault().register(this);
        progressView = (CircleProgressView) findViewById(R.id.pb_progress);
        locationInfo = new LocationInfo(this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("country", locationInfo.getCountry());
        AnalyticsAgent.onEvent(this, "entry_pb_activity_count", params);
        cleanState = AppState.getInstance();
        // fromDeviceInfo 1 makes onReturn only finish instead of opening MainActivity; both extras
        // are forwarded to the result page.
        fromDeviceInfo = getIntent().getIntExtra("fromDeviceInfo", 0);
        fromWarning = getIntent().getIntExtra("fromWarning", 0);
        // Fresh lists for each instance; the batch counters keep their field defaults of 0 and 7.
        displayItems = new ArrayList<AppItem>();
        pendingItems = new ArrayList<AppItem>();
        refreshPending = false;
        restartPending = false;
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService("layout_inflater");
        loadingView = layoutInflater.inflate(R.layout.pb_loading, null);
        loadingView.setVisibility(View.INVISIBLE);
        List<TextItem> textItems = new ArrayList<TextItem>();
        TextItem item1 = new TextItem();
        item1.setTitle(this.getString(R.string.clean_menu_ignore_list));
        textItems.add(item1);
        TextItem item2 = new TextItem();
        item2.setTitle(this.getString(R.string.clean_menu_settings));
        textItems.add(item2);
        TextItem item3 = new TextItem();
        item3.setTitle(this.getString(R.string.clean_menu_about));
        textItems.add(item3);
        // Popup entries in order: ignore list, settings, about.
        menuPopup = new ItemPopup(this, textItems);
        appFilter = new AppFilter(this);
        inflater = (LayoutInflater) getSystemService("layout_inflater");
        // Runs on the still-empty list, so the gauge starts at 0.
        updateTotalSize();
        LayoutInflater summaryInflater = LayoutInflater.from(this);
        View summaryView = summaryInflater.inflate(R.layout.pb_summary, null);
        summaryText = (TextView) summaryView.findViewById(R.id.pb_summary_text);
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        packageManager = getPackageManager();
        resultReceived = false;
        serviceIntent = new Intent(this, CleanLocalService.class);
        computeUsedPercent();
        appState = AppState.getInstance();
        preferences = appState.getPreferences();
        // Opening from the toolbar records the current time under notify_boost_tip_time in the
        // config preferences.
        if ("toolbar".equals(this.fromSource)) {
            AppConfig.setPreference(this, "config", "notify_boost_tip_time", Long.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
    protected void onDestroy() {
        // Set first so ServiceLoop stops polling and skips posting BoostCompleteEvent.
        destroyed = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (displayItems != null) {
            displayItems.clear();
        }
        if (pendingItems != null) {
            pendingItems.clear();
        }
        // A pending DelayedFinish or ProgressUpdater then sees null and does nothing.
        progressView = null;
    }

    /**
     * Delivered on a background thread; setting asyncDone ends ServiceLoop's polling loop.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(AsyncEvent event) {
        this.asyncDone = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MemoryEvent event) {
        if (!this.boostReady) {
            int current = event.value;
        }
    }

    /**
     * Adds a visible, enabled entry with the event text as subtitle; ItemProcessor clears the
     * clipboard for such entries instead of collecting them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemFoundEvent event) {
        String label = event.getText();
        AppItem item = new AppItem();
        item.visible = true;
        item.subtitle = label;
        item.enabled = true;
        item.itemType = ItemType.NORMAL;
        // Added only to displayItems, not pendingItems, so a later batch rebuild or scan state 1
        // or 2 drops it.
        this.displayItems.add(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PackageRemovedEvent event) {
        // Only type 0 is handled; the first item whose packageName matches is changed and the
        // search ends.
        if (event.type == 0) {
            String removedPkg = event.getPackageName();
            Iterator<AppItem> iterator = this.displayItems.iterator();
            while (iterator.hasNext()) {
                AppItem item = iterator.next();
                if (!item.packageName.equals(removedPkg)) {
                    continue;
                }
                // Enabled items count in updateTotalSize and, when not visible, are collected by
                // ItemProcessor.
                item.enabled = true;
                return;
            }
        }
    }

    /**
     * Turns each scan result into an AppItem and either merges it into an existing entry or queues
     * it as a new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CacheInfoEvent event) {
        this.resultReceived = true;
        this.currentResult = event.getResult();
        if (currentResult != null) {
            AppItem item = new AppItem();
            // Ignored results stay listed but are disabled and grey, so they add no size and
            // ItemProcessor skips them.
            if (currentResult.isIgnored()) {
                item.enabled = false;
                item.setTextColor(getResources().getColor(R.color.gray));
            } else {
                item.enabled = true;
                item.setTextColor(getResources().getColor(R.color.textgray));
            }
            if (currentResult.isSpecial()) {
                item.itemType = ItemType.SPECIAL;
            } else {
                item.itemType = ItemType.NORMAL;
            }
            item.status = currentResult.getStatus();
            // packageName takes getAdId and is the key used for merging, pruning and icon lookup,
            // while getPackageName goes to label below.
            item.packageName = currentResult.getAdId();
            // Ratio is rounded to two decimals, e.g. 0.4567 becomes round(45.67) * 0.01 = 0.46.
            item.setRatio((float) (Math.round(currentResult.getRatio() / 0.01) * 0.01));
            // getTimestamp supplies the size value here and for the size label below.
            item.setSize(currentResult.getTimestamp());
            float val = currentResult.getTimestamp();
            if (val > 1048500.0f) {
                float mb = (float) ((float) Math.round(val / 1048576.0 / 0.01) * 0.01);
                item.setSizeText(String.valueOf(mb) + "MB");
            } else {
                float kb = (float) ((float) Math.round((double) (val / 1024.0f) / 0.01) * 0.01);
                item.setSizeText(String.valueOf(kb) + "KB");
            }
            item.label = currentResult.getPackageName();
            // A merged result only grows the existing entry and posts no refresh, so the gauge
            // catches up on the next new item or at scan end.
            boolean merged = mergeItem(item);
            if (!merged) {
                this.pendingItems.add(item);
                // Shown list is refreshed from the pending list every few items
                if (this.batchCount == this.batchSize) {
                    // Worked through: batchCount starts at 0 and grows after each new item, so it
                    // equals 7 when the 8th new item arrives; displayItems is rebuilt with all 8
                    // then, and again on the 15th, 22nd and so on.
                    this.batchCount = 0;
                    this.displayItems.clear();
                    this.displayItems.addAll(this.pendingItems);
                }
                this.batchCount++;
                // Totals are recomputed on the main looper after each new item, but from
                // displayItems, so they lag until the next rebuild.
                this.uiHandler.post(this.refreshRunnable);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanStateEvent event) {
        this.scanState = event.getState();
        // State 1 starts a scan by emptying the shown list; state 2 below ends it and arms the
        // boost.
        if (scanState == 1) this.displayItems.clear();
        if (scanState == 2) {
            this.displayItems.clear();
            this.displayItems.addAll(this.pendingItems);
            // Orders the list largest first, per DescendingSizeComparator.
            Collections.sort(this.displayItems, new DescendingSizeComparator());
            this.scanFinished = true;
            // From here startBoost is allowed to run.
            this.boostReady = true;
            SizeUtils.createFilesize(MemoryUtils.getTotalMemory() - MemoryUtils.getAvailableMemory(this));
            // Totals are taken before the clipboard entry is added, so its length is not counted
            // here.
            updateTotalSize();
            String clipText = this.getClipboardText();
            if (!TextUtils.isEmpty(clipText)) {
                AppItem clipItem = new AppItem();
                clipItem.visible = true;
                clipItem.subtitle = clipText;
                clipItem.enabled = true;
                clipItem.itemType = ItemType.NORMAL;
                clipItem.setTextColor(getResources().getColor(R.color.textgray));
                // The entry's size is its character count, e.g. a 12-character clip gives size 12.
                clipItem.setSize((long) clipText.length());
                // Placed first in the list; being visible, it makes ItemProcessor clear the
                // clipboard rather than collect it.
                this.displayItems.add(0, clipItem);
            }
            this.loadingView.setVisibility(View.VISIBLE);
            // startBoost follows 1.5 s later through BoostStarter.
            this.scheduleBoost();
        }
    }

    /**
     * Closes the page timing that onResume opened under the same tag.
     */
    @Override
    public void onPause() {
        super.onPause();
        AnalyticsAgent.onPageEnd(tag);
        AnalyticsAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Looked up again because onStop sets progressView to null.
        progressView = (CircleProgressView) findViewById(R.id.pb_progress);
        AnalyticsAgent.onPageStart(tag);
        AnalyticsAgent.onResume(this);
        Tracker t = AppState.instance.getTracker();
        t.setScreenName(tag);
        t.send(new HitBuilders.ScreenViewBuilder().build());
        // Any failure reading the activity label is swallowed, so the back layout visibility below
        // is still set.
        try {
            PackageManager manager = getPackageManager();
            ActivityInfo info = manager.getActivityInfo(getComponentName(), 0);
            String title = info.loadLabel(manager).toString();
            String defaultTitle = getResources().getString(R.string.app_name);
            if (title == null || "".equals(title) || defaultTitle.equals(title)) {
                AppState.postRefreshEvent();
                pruneItems();
            }
            // A refresh event and pruneItems run on every resume; the branch above repeats them
            // when the label is empty or equals app_name.
            AppState.postRefreshEvent();
            pruneItems();
        } catch (Exception e) {
        }
        // Hides the back control when returning is not allowed, the same extra onBackPressed
        // checks.
        boolean showBack = getIntent().getBooleanExtra("extra_can_return", true);
        if (!showBack) {
            findViewById(R.id.back_layout).setVisibility(View.INVISIBLE);
        } else {
            findViewById(R.id.back_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts ReturnEvent and unregisters so no more scan events reach this closing screen.
     */
    public void onReturn(View view) {
        EventBus.getDefault().post(new ReturnEvent());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // fromDeviceInfo 1 only finishes; any other value opens MainActivity before finishing.
        if (fromDeviceInfo == 1) {
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            this.finish();
            return;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resets both stop flags so the new ServiceLoop can poll; each onStart starts another such
        // thread.
        this.destroyed = false;
        this.asyncDone = false;
        // Registers again if onReturn unregistered earlier.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        new Thread(new ServiceLoop(this)).start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Nulled so queued gauge steps and DelayedFinish do nothing; finish follows, and
        // ItemProcessor also stops once isFinishing turns true.
        this.progressView = null;
        finish();
    }
}
