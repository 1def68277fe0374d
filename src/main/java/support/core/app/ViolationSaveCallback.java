package support.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

/**
 * A notification builder under the name the push service code uses (NotificationCompat.Builder's
 * role): the caller sets the icon on {@link #notification}, the tap, the priority and the flags
 * as fields and calls; {@link #build()} makes the notification on the channel.
 */
public class ViolationSaveCallback {

    public final Notification notification = new Notification();
    public PendingIntent contentIntent;
    public int priority;

    private final Context context;
    private final String channelId;
    private CharSequence title;
    private int defaults;

    public ViolationSaveCallback(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public ViolationSaveCallback setContentTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public ViolationSaveCallback setDefaults(int defaults) {
        this.defaults = defaults;
        return this;
    }

    /** Sets or clears a Notification.FLAG_* bit (FLAG_ONGOING_EVENT, FLAG_AUTO_CANCEL). */
    public void setFlag(int mask, boolean value) {
        notification.flags = value ? notification.flags | mask : notification.flags & ~mask;
    }

    public Notification build() {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(title)
                .setContentIntent(contentIntent)
                .setDefaults(defaults)
                .setPriority(priority)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .build();
    }
}
