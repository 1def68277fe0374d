/*
 * Receives push messages, turns each one carrying a "type" entry into a custom notification, and
 * stores the token and subscribes to topics when a new token arrives. onMessageReceived hands the
 * message to showNotification, which picks a tap action by type, renders title and subtitle into
 * bitmaps with the app's font and posts the notification. It then starts an asynchronous load of
 * the image named in the data, and on success re-posts the same notification with the picture. The
 * RemoteViews, builder, notification, id and subtitle fields are overwritten on every message, so
 * the image callback works from local copies taken at posting time.
 */
package com.velvelio.carfriend.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextPaint;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.velvelio.carfriend.activity.MessageActivity;
import com.velvelio.carfriend.persian.R;

import app.util.AppUtils;

import app.data.prefs.AppPrefs;
import app.databinding.base.fonts.FontProvider;

import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public RemoteViews smallRemoteViews;
    public RemoteViews bigRemoteViews;
    public NotificationCompat.Builder builder;
    /**
     * Replaced with a random id before each post.
     */
    public int notificationId = 91;
    public Notification notification;

    /**
     * Holds the subtitle of the message being shown; it is reassigned from the data on every call.
     */
    public String subtitle = "";

    /**
     * Draws one line of text into a bitmap exactly as wide as the measured text and height pixels
     * tall, letting a custom typeface appear in a notification layout through an image view.
     * Callers never pass empty text, because a zero measured width would make createBitmap throw.
     */
    public static Bitmap createTextBitmap(String text, Typeface typeFace, float textSize, float height, @ColorInt int textColor) {

        // Set up the paint and measure the text width
        TextPaint textPaint = new TextPaint();
        textPaint.setTypeface(typeFace);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        int textWidth = (int) (textPaint.measureText(text));

        // Create bitmap and canvas to draw to
        Bitmap b = Bitmap.createBitmap(textWidth, (int) height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        // Draw text from the left edge with its baseline at half the height
        c.drawText(text, 0, b.getHeight() / 2, textPaint);

        return b;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages without a "type" entry are ignored, and any exception while building the
        // notification is caught and printed, so one bad payload does not stop the service.
        try {
            Map<String, String> params = remoteMessage.getData();
            if (params.get("type") != null) {
                showNotification(remoteMessage, params.get("type"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        // The token is kept under "fcm_token"; apply writes it in the background.
        AppPrefs.preferences.edit().putString("fcm_token", token).apply();

        // All four subscriptions are requested again for each new token; two topic names are built
        // from the device, e.g. on API 33 the third becomes "Osv_33", and the fourth is "Br_"
        // followed by the brand string.
        FirebaseMessaging.getInstance().subscribeToTopic("All");
        FirebaseMessaging.getInstance().subscribeToTopic("Apv_107");
        FirebaseMessaging.getInstance().subscribeToTopic("Osv_" + Build.VERSION.SDK_INT);
        FirebaseMessaging.getInstance().subscribeToTopic("Br_" + Build.BRAND);
    }


    /**
     * Builds and posts one notification from the message data: types "2" and "3" open
     * MessageActivity with different extras, and any other type opens a URL.
     */
    public final void showNotification(RemoteMessage remoteMessage, String type) {

        NotificationManager notificationManager;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Fresh layouts are inflated for each message; the big one later serves the expanded and
        // heads-up views, the small one the collapsed view.
        bigRemoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.main_big_notif);
        smallRemoteViews = new RemoteViews(getApplicationContext().getPackageName(), R.layout.main_small_notif);

        PendingIntent contentPendingIntent = null;

        String message = remoteMessage.getData().get("message");
        // Type "2" passes message and title, and adds url and button text only when a non-empty
        // url is present.
        if (type.equalsIgnoreCase("2")) {
            Intent openIntent = new Intent(this, MessageActivity.class);
            openIntent.putExtra("message", message);
            openIntent.putExtra("title", remoteMessage.getData().get("title"));
            if (remoteMessage.getData().get("url") != null && !remoteMessage.getData().get("url").isEmpty()) {
                openIntent.putExtra("url", remoteMessage.getData().get("url"));
                openIntent.putExtra("btnText", remoteMessage.getData().get("btnText"));
            }
            // The activity opens on top of the back stack declared as MessageActivity's parent; a
            // random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does
            // not replace the extras of another visible notification.
            openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(new ComponentName(this, MessageActivity.class));
            stackBuilder.addNextIntent(openIntent);
            contentPendingIntent = stackBuilder.getPendingIntent(new Random().nextInt(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else if (type.equalsIgnoreCase("3")) {
            Intent openIntent = new Intent(this, MessageActivity.class);
            openIntent.putExtra("message", message);
            openIntent.putExtra("title", remoteMessage.getData().get("title"));
            openIntent.putExtra("catId", remoteMessage.getData().get("extra"));
            openIntent.putExtra("btnText", remoteMessage.getData().get("btnText"));
            openIntent.putExtra("isCat", remoteMessage.getData().get("isCat"));
            if (remoteMessage.getData().get("url") != null && !remoteMessage.getData().get("url").isEmpty()) {
                openIntent.putExtra("url", remoteMessage.getData().get("url"));
            }
            openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(new ComponentName(this, MessageActivity.class));
            stackBuilder.addNextIntent(openIntent);
            contentPendingIntent = stackBuilder.getPendingIntent(new Random().nextInt(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {

            // Any other type opens the "url" entry when non-empty, otherwise the message text
            // itself; if both are missing url is null, startsWith throws, onMessageReceived
            // catches it and nothing is posted.
            String url = "";

            if (remoteMessage.getData().get("url") != null && !remoteMessage.getData().get("url").isEmpty()) {
                url = remoteMessage.getData().get("url");
            } else {
                url = message;
            }

            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }

            Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
            notificationIntent.setData(Uri.parse(url));
            ArrayList<Intent> intents = new ArrayList<>();
            intents.add(notificationIntent);
            if (intents.isEmpty()) {
                throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
            }
            Intent[] intentArray = intents.toArray(new Intent[intents.size()]);
            // The intent is copied before flags are added, so the viewer starts in a fresh,
            // cleared task placed over the home screen.
            intentArray[0] = new Intent(intentArray[0]).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            contentPendingIntent = PendingIntent.getActivities(this, 0, intentArray, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, null);
        }

        String title = remoteMessage.getData().get("title");
        subtitle = remoteMessage.getData().get("subtitle");

        try {
            //Subtitle
            if (subtitle == null || subtitle.equals("")) {
                // Blank subtitle and title become two spaces so the rendered bitmaps always have a
                // non-zero width.
                subtitle = "  ";
            }

            //Title
            String smallTitle = "  ";
            if (title != null && !title.equals("")) {
                smallTitle = title;
            }
            String bigTitle = smallTitle;

            // Shorten title
            try {
                // Titles are cut to two lengths: a 35-character title gives 30 characters plus
                // ".." when expanded and 20 plus ".." when collapsed; a 25-character one gives 20
                // and 18.
                if (smallTitle.length() > 30) {
                    bigTitle = smallTitle.substring(0, 30) + "..";
                    smallTitle = smallTitle.substring(0, 20) + "..";
                } else if (smallTitle.length() > 20) {
                    bigTitle = smallTitle.substring(0, 20) + "..";
                    smallTitle = smallTitle.substring(0, 18) + "..";
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Shorten subtitle
            try {
                // A 40-character subtitle becomes its first 25 characters followed by "..".
                if (subtitle.length() > 25) {
                    subtitle = subtitle.substring(0, 25);
                    subtitle = subtitle + "..";
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The same typeface object from the provider instance is used for all three text
            // bitmaps.
            Typeface myfont = FontProvider.getInstance(this).typeface;

            // Sizes are converted from dp: titles at 17dp collapsed and 18dp expanded on 50dp-high
            // bitmaps, the subtitle at 14dp on 45dp, and only the expanded layout gets a subtitle.
            smallRemoteViews.setImageViewBitmap(R.id.notifText, createTextBitmap(AppUtils.formatText(smallTitle), myfont, AppUtils.dpToPx(17), AppUtils.dpToPx(50), getResources().getColor(R.color.black_transparent_80)));
            bigRemoteViews.setImageViewBitmap(R.id.notifText, createTextBitmap(AppUtils.formatText(bigTitle), myfont, AppUtils.dpToPx(18), AppUtils.dpToPx(50), getResources().getColor(R.color.black_transparent_80)));
            bigRemoteViews.setImageViewBitmap(R.id.notifDetail, createTextBitmap(AppUtils.formatText(subtitle), myfont, AppUtils.dpToPx(14), AppUtils.dpToPx(45), getResources().getColor(R.color.black_transparent_60)));
        } catch (Exception ex) {
            // A rendering failure leaves the text images unset, but the notification is still
            // built and posted below.
            ex.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Posts on the "news" channel with default sound, vibration and lights, maximum
            // priority, and removal when tapped.
            builder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, "news");
            builder.setSmallIcon(R.drawable.ic_logo);
            builder.setContentTitle(remoteMessage.getData().get("title"));
            builder.setContentIntent(contentPendingIntent);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
        } else {
            builder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, "news");
            builder.setSmallIcon(R.drawable.ic_logo);
            builder.setContentTitle(remoteMessage.getData().get("title"));
            builder.setContentIntent(contentPendingIntent);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
        }

        // From API 26 the "news" channel must exist or the notification is not shown; creating it
        // again with the same id leaves the user's existing settings in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel channel =
                        new NotificationChannel("news", "Channel news", NotificationManager.IMPORTANCE_DEFAULT);
                if (manager != null) {
                    manager.createNotificationChannel(channel);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The built notification's content views are replaced with the custom layouts, so the
        // builder's title is not what the user sees in the shade.
        notification = builder.build();
        notification.bigContentView = bigRemoteViews;
        notification.contentView = smallRemoteViews;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification.headsUpContentView = bigRemoteViews;
        }

        // nextInt(100) gives 0..99, so ids fall in 100..199 and separate messages usually stay as
        // separate notifications.
        notificationId = new Random().nextInt(100) + 100;

        notificationManager.notify(notificationId, notification);
        // Copies of this post's id, notification and views, because a later message may overwrite
        // the fields before the image finishes loading.
        final int postedId = notificationId;
        final Notification postedNotification = notification;
        final RemoteViews postedBigViews = bigRemoteViews;
        final RemoteViews postedSmallViews = smallRemoteViews;
        // String.valueOf turns a missing "image" entry into the text "null"; failed or cancelled
        // loads are ignored and leave the notification without a picture.
        ImageLoader.getInstance().loadImage(String.valueOf(remoteMessage.getData().get("image")), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // On success the picture goes into both layouts and the same id is notified again,
                // which updates the posted notification instead of adding a new one.
                postedBigViews.setImageViewBitmap(R.id.notifImage, loadedImage);
                postedSmallViews.setImageViewBitmap(R.id.notifImage, loadedImage);
                postedNotification.bigContentView = postedBigViews;
                postedNotification.contentView = postedSmallViews;
                notificationManager.notify(postedId, postedNotification);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

}
