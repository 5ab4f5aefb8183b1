/*
 * Walks the app's launch path one hop at a time. Each hop first creates and starts every service
 * queued so far. It then builds the activity the current intent names, advances the looper three
 * seconds, and takes the next started activity as the next hop. The activity built last has its
 * decor view printed as a tree of visible views and drawn into a PNG.
 */
package com.to.optimizer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app as the launcher would, under Robolectric: the manifest's MAIN/LAUNCHER activity,
 * then each activity it starts in turn, creating the services the app starts on the way. Prints the view tree of the screen that shows and saves it
 * as target/screen.png. Run by the README's start command (-Dtest=Launcher); -Dlaunch.to=NAME
 * passes a "to" extra, as the notification and the desktop bubble do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        // Real view animations, as on a device: an endless one (the cooler's scan line) then leaves
        // the looper idle between frames.
        ShadowView.setUseRealViewAnimations(true);
        // The battery state a device always has: 80 %, on battery.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 300).putExtra(BatteryManager.EXTRA_VOLTAGE, 4000));
        // Resolves the launcher activity for this app's package from the manifest. The first match
        // is used, so get(0) throws if none is declared.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        // The resolved intent carries no component yet, so the class name is set for the loop to
        // read.
        intent.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
        if (System.getProperty("launch.to") != null) {
            intent.putExtra("to", System.getProperty("launch.to"));
        }
        Activity shown = null;
        // Ends when a hop starts no activity, or after five hops, so screens that keep starting
        // one another cannot loop forever. For example, an entry screen that starts one more
        // screen, which starts nothing, gives two hops, and shown is the second.
        for (int hops = 0; intent != null && hops < 5; hops++) {
            // Services queued by the app's start or by the previous activity are created before
            // the next activity is built.
            startServices();
            System.out.println("start " + intent.getComponent().getClassName());
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(type, intent).setup().get();
            // Advancing three seconds runs tasks posted with delays up to that long, including any
            // that start the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Returns null when the hop started nothing, which ends the loop.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("showing " + shown.getClass().getName());
        print(root, "");
        // A view that was never laid out reports 0, which createBitmap rejects, so 480 x 800 is
        // used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; try-with-resources closes the file even
        // if compress throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    /**
     * Drains the queue of started services: each is created and given one start command with start
     * id 1. Services started along the way join the queue and are handled by the same loop.
     */
    private static void startServices() throws ClassNotFoundException {
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            System.out.println("service " + started.getComponent().getClassName());
            Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, started).create().startCommand(0, 1);
        }
    }

    /**
     * Prints one line per visible view, indented two spaces per depth, with its entry name or raw
     * id and any non-empty text. A hidden view is skipped along with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
