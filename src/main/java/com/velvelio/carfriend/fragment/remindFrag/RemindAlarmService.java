/*
 * Turns a reminder broadcast into a notification whose tap carries the reminder's extras back to
 * the main activity. The reminder id serves as the pending-intent request code, the notification
 * id and an extra.
 */
package com.velvelio.carfriend.fragment.remindFrag;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.persian.R;

/**
 * Receives a reminder's alarm and shows it as a notification; tapping it opens the main screen on
 * that reminder (action "openRemind" with its id, title and whether it is the user's own).
 */
public class RemindAlarmService extends BroadcastReceiver {

    public static final String CHANNEL = "reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id falls back to 10, which then also serves as the request code and the
        // notification id.
        int id = intent.getIntExtra("id", 10);
        String title = intent.getStringExtra("title");
        Intent open = new Intent(context, MainActivity.class);
        open.setAction("openRemind");
        open.putExtra("id", id);
        open.putExtra("title", title);
        open.putExtra("isCustom", intent.getBooleanExtra("isCustom", false));
        // NEW_TASK is needed to start an activity from a receiver, and SINGLE_TOP hands the intent
        // to a MainActivity already on top instead of stacking a new one.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A request code per id keeps each reminder's pending intent separate, and UPDATE_CURRENT
        // refreshes its extras on a repeat.
        PendingIntent content = PendingIntent.getActivity(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The same id replaces the reminder's earlier notification, and auto-cancel removes it
        // once tapped.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.splash_logo)
                .setContentTitle(title)
                .setContentText(intent.getStringExtra("desc"))
                .setContentIntent(content)
                .setAutoCancel(true)
                .build());
    }
}
