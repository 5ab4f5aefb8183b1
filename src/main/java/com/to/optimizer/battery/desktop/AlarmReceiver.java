/*
 * On each broadcast it receives, posts a reminder notification that reopens the app at
 * StartupActivity with a junk-collection target, then starts NotificationBackgroundService.
 */
package com.to.optimizer.battery.desktop;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.to.optimizer.battery.R;
import com.to.optimizer.battery.common.util.ChargeManager;
import com.to.optimizer.battery.main.act.StartupActivity;
import com.to.optimizer.clean.junk.JunkCollectionActivity;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		showNotification(context, intent);
	}

    private void showNotification(Context context, Intent intent) {
        Intent outIntent = new Intent(context, StartupActivity.class);
        // A receiver has no activity task to launch into, so NEW_TASK is needed; CLEAR_TASK drops
        // any task the app already has so StartupActivity begins fresh.
        outIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        outIntent.putExtra("from", "notification");
        outIntent.putExtra("to", JunkCollectionActivity.class.getSimpleName());
        // Request code 4 with FLAG_UPDATE_CURRENT means each alarm reuses one PendingIntent and
        // refreshes its extras instead of creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 4,
                outIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
                // The fixed id 12222 makes each new reminder replace the previous one rather than
                // stack. The vibrate pattern waits 500 ms, then vibrates 200 ms; auto-cancel
                // removes the notification once tapped.
                nm.notify(
                12222,
                new NotificationCompat.Builder(context)
                        .setTicker(
                                context.getString(R.string.junk_reminder_title))
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setLargeIcon(
                                BitmapFactory.decodeResource(
                                        context.getResources(),
                                        R.drawable.ic_launcher))
                        .setContentTitle(
                                context.getString(R.string.junk_reminder_title))
                        .setContentText(
                                context.getString(R.string.junk_reminder_text))
                        .setAutoCancel(true).setOngoing(false)
                        .setSound(ChargeManager.getDefaultRingtoneUri())
                        .setVibrate(new long[] { 500, 200 })
                        .setContentIntent(pendingIntent).build());

        context.startService(new Intent(context,
                NotificationBackgroundService.class));
	}

}
