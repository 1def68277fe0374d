package com.velvelio.ui.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.velvelio.carfriend.R;
import com.velvelio.ui.toast.Toaster;

/**
 * The older car screens' notifications (reminders, insurance due dates, recommendations), on one
 * channel. Tapping a notification opens the screen it names with the car profile's id in
 * "profileIdKey".
 */
public final class Notifier {

    private static final String CHANNEL = "reminders";

    /** Insurance notices are numbered apart from the profile's reminder notice. */
    private static final int INSURANCE_IDS = 100000;

    private Notifier() {
    }

    /** A short message on screen, not a notification: a toast. */
    public static void show(String message) {
        Toaster.show(message);
    }

    /** A notification of the profile that opens the activity. */
    public static void show(Context context, int profileId, String title, String text, int icon, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        intent.putExtra("profileIdKey", profileId);
        notify(context, profileId, builder(context, title, text, icon)
                .setContentIntent(pendingIntent(context, profileId, intent)));
    }

    /** A notification of the profile under the app's name that opens the activity. */
    public static void notify(Context context, int profileId, String text, int icon, Class<?> activity) {
        show(context, profileId, context.getString(R.string.app_name), text, icon, activity);
    }

    public static void showNotification(Context context, int profileId, String text, int icon, Class<?> activity) {
        notify(context, profileId, text, icon, activity);
    }

    /** An insurance notice (type 1 third party, 2 body) of the profile that opens the activity. */
    public static void showInsurance(Context context, int profileId, String title, String text, int icon, int type, Class<?> activity) {
        int id = INSURANCE_IDS + profileId * 10 + type;
        Intent intent = new Intent(context, activity);
        intent.putExtra("profileIdKey", profileId);
        intent.putExtra("type", type);
        notify(context, id, builder(context, title, text, icon)
                .setContentIntent(pendingIntent(context, id, intent)));
    }

    /** A notification with one button per action title, each starting its intent. */
    public static void showWithActions(Context context, String title, String text, int icon, String[] actions, Intent[] intents) {
        int id = title.hashCode();
        NotificationCompat.Builder builder = builder(context, title, text, icon);
        for (int i = 0; i < actions.length; i++) {
            builder.addAction(0, actions[i], pendingIntent(context, id + i, intents[i]));
        }
        notify(context, id, builder);
    }

    public static void showDialog(Context context, String title, String text, int icon, String[] actions, Intent[] intents) {
        showWithActions(context, title, text, icon, actions, intents);
    }

    private static NotificationCompat.Builder builder(Context context, String title, String text, int icon) {
        NotificationManagerCompat.from(context).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                        .setName(context.getString(R.string.reminder))
                        .build());
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true);
    }

    private static PendingIntent pendingIntent(Context context, int requestCode, Intent intent) {
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static void notify(Context context, int id, NotificationCompat.Builder builder) {
        NotificationManagerCompat.from(context).notify(id, builder.build());
    }
}
