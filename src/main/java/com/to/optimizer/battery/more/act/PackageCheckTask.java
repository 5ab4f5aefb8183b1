/*
 * Runs on a background thread to fill the clean prompt intent from the package broadcast that was
 * passed in. It then starts that intent on the main thread in onPostExecute. doInBackground
 * decides whether anything opens, and the Boolean result carries that decision to onPostExecute.
 */
package com.to.optimizer.battery.more.act;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

/**
 * Tells an install from a removal, finds the app's label (none once removed) and opens the clean
 * prompt with them. Updates of an installed app (EXTRA_REPLACING) open nothing.
 */
class PackageCheckTask extends AsyncTask<Void, Void, Boolean> {

    final AppChangeReceiver receiver;
    private final Intent intent;
    private final Context context;
    private final String packageName;
    private final Intent cleanIntent;

    PackageCheckTask(AppChangeReceiver receiver, Intent intent, Context context, String packageName, Intent cleanIntent) {
        this.receiver = receiver;
        this.intent = intent;
        this.context = context;
        this.packageName = packageName;
        this.cleanIntent = cleanIntent;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // An update of an existing app also arrives as an added or removed broadcast with
        // EXTRA_REPLACING set. Returning false stops the prompt for it.
        if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return false;
        }
        boolean installed = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction());
        cleanIntent.putExtra("packagename", packageName);
        // The flag is sent as the string "1" or "0", not as a boolean, so the receiving side must
        // read it as a String.
        cleanIntent.putExtra("isinstall", installed ? "1" : "0");
        if (installed) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                // The label can only be looked up while the app is installed. If the lookup fails,
                // the intent simply carries no "appname" extra.
                cleanIntent.putExtra("appname", info.loadLabel(pm).toString());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean open) {
        // This runs on the main thread with the value returned by doInBackground.
        if (open) {
            context.startActivity(cleanIntent);
        }
    }
}
