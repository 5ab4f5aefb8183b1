/*
 * Runs the junk scan screen. onCreate builds five empty groups, registers on the EventBus, starts
 * CleanLocalService and a scan, then shows a scan fragment. Scan results arrive as bus events on
 * the main thread. Each handler turns its event into a numbered Message for JunkMessageHandler, so
 * list updates pass through one ordered queue. Flags for ScanPartDoneEvent types 1 to 5 gate
 * refresh message 6. organizeResults swaps in the result fragment, reorders the cache group by
 * source and stores the groups in AppState.
 */
package com.to.optimizer.clean.junk;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.analytics.agent.AnalyticsAgent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.to.optimizer.battery.common.util.AppConfig;
import com.to.optimizer.battery.main.act.MainActivity;
import com.to.optimizer.clean.R;
import com.to.optimizer.clean.app.AppState;
import com.to.optimizer.clean.common.BaseResultActivity;
import com.to.optimizer.clean.common.CleanLocalService;
import com.to.optimizer.clean.common.LocationInfo;
import com.to.optimizer.clean.common.TrackedActivity;
import com.to.optimizer.clean.common.event.CacheInfoEvent;
import com.to.optimizer.clean.common.event.CleanItemEvent;
import com.to.optimizer.clean.common.event.PathEvent;
import com.to.optimizer.clean.common.event.ScanPartDoneEvent;
import com.to.optimizer.clean.common.model.AppItem;
import com.to.optimizer.clean.common.util.AppFilter;
import com.to.optimizer.clean.common.util.CleanSettings;
import com.to.optimizer.clean.common.util.FormatUtils;
import com.to.optimizer.clean.jc.model.AsyncEvent;
import com.to.optimizer.clean.jc.model.CacheSizeEvent;
import com.to.optimizer.clean.jc.model.CleanItem;
import com.to.optimizer.clean.jc.model.JunkChild;
import com.to.optimizer.clean.jc.model.JunkGroup;
import com.to.optimizer.clean.jc.model.JunkGroupHeader;
import com.to.optimizer.clean.jc.model.JunkItem;
import com.to.optimizer.clean.jc.model.PongEvent;
import com.to.optimizer.clean.jc.model.ResetEvent;
import com.to.optimizer.clean.progress.view.CircleProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JunkCollectionActivity extends TrackedActivity implements View.OnClickListener {
    private JCResultFragment resultFragment;
    private JCScanFragment scanFragment;
    private String fromSource;
    private LocationInfo localeProvider;
    private CircleProgressView progressView;
    /**
     * Five JunkGroup objects in the fixed order set by buildGroups: cache, APK, folders, residual,
     * memory. organizeResults relies on index 0 being the cache group. The same list object is
     * passed to both fragments and to AppState.
     */
    ArrayList<JunkChild> groups = new ArrayList<>();
    private AppState cleanApp;
    private JunkMessageHandler handler;
    private int fromDeviceInfo;
    private static final String TAG = JunkCollectionActivity.class.getSimpleName();
    private int fromWarning;
    /**
     * Static, so these lists outlive the activity and are shared by every instance of it.
     */
    public static List<String> selectedPaths = new ArrayList<>();
    public static List<String> excludedPaths = new ArrayList<>();
    public static List<String> skippedPaths = new ArrayList<>();
    /**
     * Boxed and false at start. While it is true, onEventMainThread(CacheInfoEvent) drops every
     * event.
     */
    private Boolean ignoreCacheEvents = false;
    /**
     * Null until the first CleanItemEvent arrives, then true.
     */
    private Boolean appScanDone;
    /**
     * While true, path and clean-item events are not forwarded to the handler.
     */
    private boolean stopped;
    public long cacheSize;
    private AppFilter fileScanner;
    /**
     * Raw list taken from the paths of the last kind-2 item received.
     */
    private List pendingPaths;
    private int toMain;
    boolean cacheScanDone;
    /**
     * Read only by organizeResults. When true, AppState's stored items are cleared instead of
     * being replaced.
     */
    private boolean useCachedResult;
    private boolean cacheLoaded;
    private Boolean cacheEventReceived = false;
    boolean otherScanDone;
    private boolean cleanTaskDone;
    /**
     * The five part-done flags below, with cleanTaskDone, are reset by startScan and set one by
     * one by ScanPartDoneEvent types 1 to 5.
     */
    private boolean taskTwoDone;
    private boolean taskThreeDone;
    private boolean taskFourDone;
    private boolean taskFiveDone;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PathEvent pathEvent) {
        if (!this.stopped) {
            // What-code 5 carries a String. CacheInfoEvent sends the app name under the same code.
            // The Message gets its target from handler.sendMessage.
            Message m = Message.obtain(null, 5);
            m.obj = pathEvent.getPath();
            this.handler.sendMessage(m);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanPartDoneEvent event) {
        String clipboardContent;
        // Each type sets its own flag, and only the arrival that completes all five sends the
        // refresh. For types arriving 2, 5, 1, 4, 3, only the 3 triggers it. Any other type is
        // ignored, and a type repeated after all five are set sends the refresh again.
        switch (event.getType()) {
            case 1:
                // Clipboard text is offered as a cleanable item
                clipboardContent = readClipboard();
                if (!TextUtils.isEmpty(clipboardContent)) {
                    // The argument that the cache path fills with a byte size gets the character
                    // count of the trimmed text here. For example, "hello" gives 5.
                    CleanItem cleanItem = new CleanItem(4, null, clipboardContent.length(), null, 2, true, "", getString(R.string.jc_clipboard), null, null);
                    cleanItem.fromClipboard = true;
                    cleanItem.clipboardText = clipboardContent;
                    // Sent under code 7, the same code CacheInfoEvent uses for cache items.
                    Message m = Message.obtain(null, 7);
                    m.obj = cleanItem;
                    this.handler.sendMessage(m);
                }
                // The flag is set after the clipboard message is queued, so any refresh sent in
                // this call follows it in the queue.
                this.cleanTaskDone = true;
                if (this.taskTwoDone && this.taskThreeDone && this.taskFourDone && this.taskFiveDone) {
                    notifyRefresh();
                    return;
                }
                return;
            case 2:
                this.taskTwoDone = true;
                if (this.cleanTaskDone && this.taskThreeDone && this.taskFourDone && this.taskFiveDone) {
                    notifyRefresh();
                    return;
                }
                return;
            case 3:
                this.taskThreeDone = true;
                if (this.taskTwoDone && this.cleanTaskDone && this.taskFourDone && this.taskFiveDone) {
                    notifyRefresh();
                    return;
                }
                return;
            case 4:
                this.taskFourDone = true;
                if (this.taskTwoDone && this.taskThreeDone && this.cleanTaskDone && this.taskFiveDone) {
                    notifyRefresh();
                    return;
                }
                return;
            case 5:
                this.taskFiveDone = true;
                if (this.taskTwoDone && this.taskThreeDone && this.cleanTaskDone && this.taskFourDone) {
                    notifyRefresh();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Message 6 carries no object. Package-visible and final, so other classes in the package can
     * request a refresh too.
     */
    final void notifyRefresh() {
        this.handler.sendEmptyMessage(6);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CleanItemEvent event) {
        // This flag is set even while stopped, before the stopped check.
        this.appScanDone = true;
        if (!this.stopped) {
            int messageId = 0;
            Message message;
            // Maps the item kind to a what-code: 1 to 3, 2 to 2, 3 to 4, 5 to 8, 8 to 12, 10 to
            // 16. Any other kind leaves messageId at 0 and is still sent as what 0, with the item
            // attached.
            switch (event.getItem().kind) {
                case 1:
                    messageId = 3;
                    break;
                case 2:
                    messageId = 2;
                    // Only kind 2 keeps its path list in pendingPaths, and each new kind-2 item
                    // replaces the previous list.
                    this.pendingPaths = event.getItem().paths;
                    break;
                case 3:
                    messageId = 4;
                    break;
                case 5:
                    // A kind-5 item is forwarded when it has no path or its path is not an
                    // Android/data folder of a package that is already a key in AppState's grouped
                    // junk. Otherwise it is dropped.
                    if (event.getItem().path == null || !isAppDataPath(event.getItem().path)) {
                        messageId = 8;
                        break;
                    }
                    return;
                case 8:
                    messageId = 12;
                    break;
                case 10:
                    messageId = 16;
                    break;
            }
            message = Message.obtain(null, messageId);
            message.obj = event.getItem();
            this.handler.sendMessage(message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CacheInfoEvent event) {
        if (!this.ignoreCacheEvents) {
            // Once organizeResults has cached a result, this static flag is true and later cache
            // events are skipped. startScan sets it back to false.
            if (!CleanSettings.resultCached) {
                this.cacheEventReceived = true;
                float size = event.getCacheInfo().getSize();
                String packageName = event.getCacheInfo().getPackageName();
                String name = event.getCacheInfo().getName();
                boolean isRunning = event.getCacheInfo().isRunning();
                // Each cache entry produces two messages in order: its name as progress text (5),
                // then the item itself (7).
                Message m = Message.obtain(null, 5);
                m.obj = name;
                this.handler.sendMessage(m);
                // The float size is truncated when cast to long, so 1536.9 becomes 1536.
                CleanItem item = new CleanItem(4, null, (long) size, packageName, 2, true, "", name, null, null);
                item.running = isRunning;
                item.detail = event.getCacheInfo().getDetail();
                item.source = event.getCacheInfo().getSource();
                m = Message.obtain(null, 7);
                m.obj = item;
                this.handler.sendMessage(m);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PongEvent event) {
        // Only records that the pong arrived. onDestroy sets this flag too.
        this.cacheScanDone = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AsyncEvent event) {
        this.otherScanDone = true;
    }

    public void updateCacheSize(long size) {
        // The size travels boxed as a Long under code 1, for the handler to apply.
        Message m = Message.obtain(null, 1);
        m.obj = Long.valueOf(size);
        this.handler.sendMessage(m);
    }

    /**
     * Static, so code without a reference to the activity can update any registered instance
     * through the default bus.
     */
    public static void postCacheSize(long size) {
        EventBus.getDefault().post(new CacheSizeEvent(size));
    }

    /**
     * Without a threadMode, EventBus calls this method on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(CacheSizeEvent ev) {
        long size;
        String unit;
        // The shifts divide by powers of 1024 and drop the fraction. 1,610,612,736 bytes shows as
        // 1 GB, and 5,000,000 bytes shows as 4 MB. Below 1024 the raw byte count is shown with
        // unit B.
        if (ev.size >= 1073741824) {
            size = ev.size >> 30;
            unit = "GB";
        } else if (ev.size >= 1048576) {
            size = ev.size >> 20;
            unit = "MB";
        } else if (ev.size >= 1024) {
            size = ev.size >> 10;
            unit = "KB";
        } else {
            size = ev.size;
            unit = "B";
        }
        this.progressView.setCacheSize(String.valueOf(size));
        this.progressView.setCacheUnit(unit);
    }

    protected void refreshResult() {
        this.resultFragment.postRefreshEvent();
    }

    /**
     * Opens the activity class carried by the event, passing the entry source and the progress
     * view's current text as "size", then finishes this screen. The event is delivered on the
     * posting thread.
     */
    @Subscribe
    public void onEventMainThread(ActivityClassHolder holder) {
        Intent i = new Intent(this, holder.getActivityClass());
        if (!FormatUtils.isEmpty(this.fromSource)) {
            i.putExtra("from", this.fromSource);
        }
        i.putExtra("size", this.progressView.getText());
        startActivity(i);
        finish();
    }

    /**
     * Asks any registered instance to move on to JCFinishActivity through the ActivityClassHolder
     * handler.
     */
    public static void postFinish() {
        EventBus.getDefault().post(new ActivityClassHolder(JCFinishActivity.class));
    }

    /**
     * Uses the same thresholds and truncating shifts as the CacheSizeEvent handler, but reads the
     * cacheSize field. 2048 gives "2" KB, and 1023 gives "1023" B.
     */
    public void updateCacheSizeText() {
        String text;
        String unit;
        if (this.cacheSize >= 1073741824) {
            text = "" + (this.cacheSize >> 30);
            unit = "GB";
        } else if (this.cacheSize >= 1048576) {
            text = "" + (this.cacheSize >> 20);
            unit = "MB";
        } else if (this.cacheSize >= 1024) {
            text = "" + (this.cacheSize >> 10);
            unit = "KB";
        } else {
            text = this.cacheSize + "";
            unit = "B";
        }
        this.progressView.setCacheSize(text);
        this.progressView.setCacheUnit(unit);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back opens MainActivity every time, as well as leaving this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jc);
        this.fromSource = getIntent().getStringExtra("from");
        this.localeProvider = new LocationInfo(this);
        this.cleanApp = AppState.getInstance();
        // The handler is created before registering and scanning, because every event handler and
        // the scan runnables send messages through it.
        this.handler = new JunkMessageHandler(this);
        BaseResultActivity.initAdapter(this, 3);
        this.fromDeviceInfo = getIntent().getIntExtra("fromDeviceInfo", 0);
        this.fromWarning = getIntent().getIntExtra("fromWarning", 0);
        this.toMain = getIntent().getIntExtra("tomain", 0);
        // Groups are built before initViews so that both fragments receive the filled list.
        buildGroups();
        this.fileScanner = new AppFilter(this);
        // EventBus throws if an object registers twice, and onResume registers too, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        startService(new Intent(this, CleanLocalService.class));
        startScan();
        initViews();
        // Opening from the toolbar records the current time under notify_optimize_tip_time in the
        // "config" preferences.
        if ("toolbar".equals(this.fromSource)) {
            AppConfig.setPreference(this, "config", "notify_optimize_tip_time", Long.valueOf(System.currentTimeMillis()));
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("country", this.localeProvider.getCountry());
        AnalyticsAgent.onEvent(this, "entry_jc_activity_count", param);
    }

    private void initViews() {
        findViewById(R.id.jc_clean_button).setOnClickListener(this);
        findViewById(R.id.back_layout).setOnClickListener(this);
        FragmentManager fm = getFragmentManager();
        this.scanFragment = new JCScanFragment();
        this.resultFragment = new JCResultFragment();
        this.scanFragment.setGroups(this.groups);
        this.resultFragment.setData(this.groups, this.fromSource);
        FragmentTransaction ft = fm.beginTransaction();
        // The scan fragment was just created, so it is not yet added. commit() applies the
        // transaction later, not at once.
        if (!this.scanFragment.isAdded()) {
            ft.add(R.id.jc_container, this.scanFragment).commit();
        }
        this.progressView = (CircleProgressView) findViewById(R.id.jc_progress);
        this.progressView.setRadiusRate(0.85f);
    }

    /**
     * Every group starts checked with a header size of 0. The memory group calls initState where
     * the other four call updateState.
     */
    private void buildGroups() {
        this.groups.clear();
        // Resets the static interrupted flag so a new scan starts uninterrupted.
        ScanState.interrupted = false;
        JunkGroup cacheGroup = new JunkGroup();
        JunkGroupHeader cacheHeader = new JunkGroupHeader();
        cacheHeader.titleResId = R.string.jc_group_cache;
        cacheHeader.size = 0;
        cacheGroup.setData(cacheHeader);
        cacheGroup.setChecked(true);
        cacheGroup.updateState();
        this.groups.add(cacheGroup);
        JunkGroup apkGroup = new JunkGroup();
        JunkGroupHeader apkHeader = new JunkGroupHeader();
        apkHeader.titleResId = R.string.jc_group_apk;
        apkHeader.size = 0;
        apkGroup.setData(apkHeader);
        apkGroup.setChecked(true);
        apkGroup.updateState();
        this.groups.add(apkGroup);
        JunkGroup adGroup = new JunkGroup();
        JunkGroupHeader adHeader = new JunkGroupHeader();
        adHeader.titleResId = R.string.jc_group_folders;
        adHeader.size = 0;
        adGroup.setData(adHeader);
        adGroup.setChecked(true);
        adGroup.updateState();
        this.groups.add(adGroup);
        JunkGroup residualGroup = new JunkGroup();
        JunkGroupHeader residualHeader = new JunkGroupHeader();
        residualHeader.titleResId = R.string.jc_group_residual;
        residualHeader.size = 0;
        residualGroup.setData(residualHeader);
        residualGroup.setChecked(true);
        residualGroup.updateState();
        this.groups.add(residualGroup);
        JunkGroup memoryGroup = new JunkGroup();
        JunkGroupHeader memoryHeader = new JunkGroupHeader();
        memoryHeader.titleResId = R.string.jc_group_memory;
        memoryHeader.size = 0;
        memoryGroup.setData(memoryHeader);
        memoryGroup.setChecked(true);
        memoryGroup.initState();
        this.groups.add(memoryGroup);
    }

    /**
     * Clears the part-done flags and the cached result before the scan thread starts, so events
     * from the new scan are counted and accepted.
     */
    private void startScan() {
        this.cleanTaskDone = false;
        this.taskTwoDone = false;
        this.taskThreeDone = false;
        this.taskFourDone = false;
        this.taskFiveDone = false;
        CleanSettings.resultCached = false;
        this.cleanApp.setItems(null);
        this.cleanApp.setInstallTime(0);
        new Thread(new ServiceStarterRunnable(this)).start();
        // LoadDataRunnable runs on the main looper 15000 ms after the scan starts.
        new Handler(getMainLooper()).postDelayed(new LoadDataRunnable(this), 15000);
    }

    void organizeResults() {
        View view = findViewById(R.id.jc_clean_button);
        // The clean button is shown through a post, so this runs after the current main-thread
        // work.
        view.post(new ShowViewRunnable(this, view));
        try {
            EventBus.getDefault().post(new ResetEvent());
            // HashMap iteration order is not fixed, so sources in the last bucket may come in any
            // order. Within one source, children keep the order they were scanned in. With sources
            // 0, 7, 41, 0, 3, the result is 7, 41, 0, 0, 3.
            Map<Integer, List<JunkChild>> grouped = new HashMap<>();
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            // replace removes the scan fragment from jc_container when the result fragment goes
            // in.
            if (!this.resultFragment.isAdded()) {
                ft.replace(R.id.jc_container, this.resultFragment).commit();
            }
            this.progressView.stopAnimating();
            try {
                if (!(this.groups == null || this.groups.get(0) == null)) {
                    List<JunkChild> children = ((JunkGroup) this.groups.get(0)).getChildren();
                    if (children != null) {
                        for (JunkChild child : children) {
                            // Children are bucketed by the source of their CleanItem. A new
                            // GroupList is made from the first child of each source, and later
                            // ones are appended to it.
                            if (grouped.keySet().contains(Integer.valueOf((((CleanItem) child.getData()).source)))) {
                                grouped.get(Integer.valueOf((((CleanItem) child.getData()).source))).add(child);
                            } else {
                                grouped.put(Integer.valueOf((((CleanItem) child.getData()).source)), new GroupList(this, child));
                            }
                        }
                    }
                }
                // Size and time are read before clearChildren and written back to the header
                // afterwards, so the header keeps those values.
                long size = ((JunkGroup) this.groups.get(0)).getSize();
                Long time = ((JunkGroup) this.groups.get(0)).getTime();
                ((JunkGroup) this.groups.get(0)).clearChildren();
                // Re-add the children by category: 1 and 7 first, then 41, then 0, then the rest
                for (Integer key : grouped.keySet()) {
                    if (key.intValue() == 1 || key.intValue() == 7) {
                        ((JunkGroup) this.groups.get(0)).getChildren().addAll(grouped.get(key));
                    }
                }
                for (Integer key : grouped.keySet()) {
                    if (key.intValue() == 41) {
                        ((JunkGroup) this.groups.get(0)).getChildren().addAll(grouped.get(key));
                    }
                }
                for (Integer key : grouped.keySet()) {
                    if (key.intValue() == 0) {
                        ((JunkGroup) this.groups.get(0)).getChildren().addAll(grouped.get(key));
                    }
                }
                for (Integer key : grouped.keySet()) {
                    if (!(key.intValue() == 0 || key.intValue() == 1 || key.intValue() == 41 || key.intValue() == 7)) {
                        ((JunkGroup) this.groups.get(0)).getChildren().addAll(grouped.get(key));
                    }
                }
                ((JunkGroupHeader) ((JunkGroup) this.groups.get(0)).getData()).size = size;
                ((JunkGroupHeader) ((JunkGroup) this.groups.get(0)).getData()).time = time;
                ((JunkGroup) this.groups.get(0)).updateState();
                ((JunkGroup) this.groups.get(0)).finished = true;
            } catch (Exception e) {
            }
            // An exception in the regrouping is swallowed, and this storage step still runs.
            // Storing the groups sets resultCached, which makes later CacheInfoEvents be ignored.
            if (!this.cacheLoaded) {
                if (this.useCachedResult) {
                    this.cleanApp.setItems(null);
                    this.cleanApp.setInstallTime(0);
                } else {
                    this.cleanApp.setItems(this.groups);
                    this.cleanApp.setInstallTime(System.currentTimeMillis());
                    CleanSettings.resultCached = true;
                }
            }
        } catch (Exception e2) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued handler messages so none are processed after destroy, and stops the
        // events, so a finished screen handles none. ServiceStarterRunnable, which no longer
        // hears the services answer, stops waiting for them.
        this.handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        this.cacheScanDone = true;
        this.otherScanDone = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // Same destination as back, without calling super.onBackPressed.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            case R.id.jc_clean_button:
                // Hands off to the result fragment's postRefreshEvent and logs the click with the
                // user's country.
                refreshResult();
                HashMap<String, String> param = new HashMap<>();
                param.put("country", this.localeProvider.getCountry());
                AnalyticsAgent.onEvent(this, "click_jc_btn_count", param);
                // Gone, so the button can't be pressed a second time.
                v.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    /**
     * Fields are copied across names: the app's label goes into packageName, its packageName into
     * adId, and cacheSize into clicks.
     */
    public static JunkItem toJunkItem(AppItem app) {
        JunkItem item = new JunkItem();
        // Items built from an AppItem start checked.
        item.checked = true;
        item.clicks = app.cacheSize;
        item.packageName = app.label;
        item.adId = app.packageName;
        return item;
    }

    private String readClipboard() {
        String content = "";
        try {
            // API 11 and above use android.content.ClipboardManager, and older versions use the
            // android.text one. "clipboard" is the standard clipboard service name.
            if (Build.VERSION.SDK_INT >= 11) {
                ClipboardManager clipboard_3x = (ClipboardManager) getSystemService("clipboard");
                if (clipboard_3x != null && clipboard_3x.hasText()) {
                    content = String.valueOf(clipboard_3x.getText());
                    if (content == null) {
                        content = "";
                    }
                }
            } else {
                android.text.ClipboardManager clipboard_2x = (android.text.ClipboardManager) getSystemService("clipboard");
                if (clipboard_2x != null && clipboard_2x.hasText()) {
                    content = String.valueOf(clipboard_2x.getText());
                    if (content == null) {
                        content = "";
                    }
                } else {
                    content = "";
                }
            }
        } catch (Exception e2) {
        }
        // Trimming turns a whitespace-only clipboard into "", which the caller skips with isEmpty.
        return content.trim();
    }

    /**
     * Returns true when the path lies under some storage root's Android/data folder and its first
     * segment there is a key in AppState's grouped junk. With root /storage/emulated/0 and path
     * /storage/emulated/0/Android/data/pkg.a/cache, the key tested is "pkg.a". A path equal to the
     * folder itself is skipped by the length check. Every root is checked, even after a match.
     */
    private boolean isAppDataPath(String path) {
        boolean isUninstalled = false;
        try {
            for (String storage : this.fileScanner.getStoragePaths()) {
                String folder = storage + "/Android/data/";
                if (path.startsWith(folder) && path.length() > folder.length()) {
                    String part = path.substring(folder.length());
                    if (part.indexOf("/") != -1) {
                        if (this.cleanApp.getGroupedJunk().containsKey(part.substring(0, part.indexOf("/")))) {
                            isUninstalled = true;
                        }
                    } else if (this.cleanApp.getGroupedJunk().containsKey(part)) {
                        isUninstalled = true;
                    }
                }
            }
            return isUninstalled;
        } catch (Exception e) {
            return isUninstalled;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page is tracked under the simple class name TAG, matching onPageStart in onResume.
        AnalyticsAgent.onPageEnd(TAG);
        AnalyticsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onPageStart(TAG);
        AnalyticsAgent.onResume(this);
        // Each resume sends a screen view named TAG to the Analytics tracker held by
        // AppState.instance.
        Tracker tracker = AppState.instance.getTracker();
        tracker.setScreenName(TAG);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Registers again if needed, since onDestroy unregisters and onCreate may already have
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AppState.postRefreshEvent();
    }
}
