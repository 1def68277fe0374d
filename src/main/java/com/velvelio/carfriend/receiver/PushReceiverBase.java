package com.velvelio.carfriend.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.velvelio.carfriend.activity.MessageActivity;
import com.velvelio.carfriend.model.PullData;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.util.AppUtils;

import org.json.JSONObject;

/**
 * Base of the push receivers. A push's JSON carries the texts of MessageActivity ("title",
 * "message", "btnText", "catId", "isCat", "url") and may name an "action"; the receiver checks
 * the action, applies the payload (applyPayload, or handleData), then shows it (refreshReminders,
 * or handleNotification): a notification whose tap opens MessageActivity with those extras, or,
 * when the push names an action, the screen or receiver of this app that handles it, with the
 * same extras. A payload that is not JSON (null) shows nothing.
 */
public abstract class PushReceiverBase extends BroadcastReceiver {

    private static final String[] EXTRAS = {"title", "message", "btnText", "catId", "isCat", "url"};

    /** Whether the last push was shown. */
    protected boolean handled;
    /** The last push's title, for analytics (two names, kept equal). */
    protected String label;
    protected String analyticsLabel;
    /** The push's JSON text as it arrived. */
    protected String pushPayload;

    private JSONObject payload;

    protected void applyPayload(JSONObject json) {
        payload = json;
        label = analyticsLabel = json == null ? null : json.optString("title", null);
    }

    protected void handleData(JSONObject json) {
        applyPayload(json);
    }

    protected void applyPullData(PullData data) {
        applyPayload(new JSONObject(data));
    }

    protected void refreshReminders(Context context) {
        if (payload == null) return;
        String action = payload.optString("action", null);
        Intent open = action == null ? new Intent(context, MessageActivity.class)
                : new Intent(action).setPackage(context.getPackageName());
        for (String key : EXTRAS) {
            if (payload.has(key)) open.putExtra(key, payload.optString(key));
        }
        int id = payload.toString().hashCode();
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent tap = action != null && AppUtils.countActivities(open, context) == 0
                ? PendingIntent.getBroadcast(context, id, open, flags)
                : PendingIntent.getActivity(context, id, open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), flags);
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        manager.createNotificationChannel(new NotificationChannelCompat.Builder("news", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName("Channel news").build());
        manager.notify(id, new NotificationCompat.Builder(context, "news")
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle(payload.optString("title"))
                .setContentText(payload.optString("message"))
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
        handled = true;
    }

    protected void handleNotification(Context context) {
        refreshReminders(context);
    }
}
