package com.velvelio.carfriend.run;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.velvelio.carfriend.firebase.MyFirebaseMessagingService;
import com.velvelio.carfriend.model.PullData;
import com.velvelio.carfriend.receiver.CloudMessagingService;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/**
 * A push message arrives, for the runner and the tests, as each push service delivers it to its
 * receiver of the app, with the push's data given as JSON text:
 * MyFirebaseMessagingService / CloudMessagingService: Firebase's message intent (a data message
 * whose keys and texts are the JSON's) handed to the service, which reads it as a RemoteMessage;
 * ServerCloudMessagingPushReceiver: c.s.carfriend.server.push with the text in "a";
 * DefaultPushReceiver: carfriend.pull with a PullData of the JSON's keys in "Data";
 * ParsePushReceiver: Parse's broadcast (the manifest's action) with the text in "com.parse.Data";
 * OneSignalPushReceiver: OneSignal's ordered broadcast, the data as "a" of the "custom" JSON in
 * the bundle "data". A token (token:TEXT) is Firebase's new-token intent to MyFirebaseMessagingService.
 */
public final class Push {

    private Push() {
    }

    public static void deliver(Context context, String receiver, String text) {
        Intent intent;
        switch (receiver) {
            case "MyFirebaseMessagingService":
                message(MyFirebaseMessagingService.class, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(data(text)));
                return;
            case "CloudMessagingService":
                message(CloudMessagingService.class, new Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(data(text)));
                return;
            case "ServerCloudMessagingPushReceiver":
                intent = new Intent("c.s.carfriend.server.push").putExtra("a", text);
                break;
            case "DefaultPushReceiver":
                Bundle keys = data(text);
                PullData pull = new PullData();
                for (String key : keys.keySet()) pull.put(key, keys.getString(key));
                intent = new Intent("carfriend.pull").putExtra("Data", pull);
                break;
            case "ParsePushReceiver":
                intent = new Intent(context.getPackageName() + ".PUSH").putExtra("com.parse.Data", text);
                break;
            case "OneSignalPushReceiver":
                Bundle bundle = new Bundle();
                bundle.putString("custom", "{\"a\":" + JSONObject.quote(text) + "}");
                context.sendOrderedBroadcast(new Intent("com.onesignal.BackgroundBroadcast.RECEIVE")
                        .setPackage(context.getPackageName()).putExtra("data", bundle), null);
                return;
            default:
                throw new IllegalArgumentException("no push receiver " + receiver);
        }
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }

    /**
     * Firebase's new-token intent: the service keeps the token, then subscribes it to its topics
     * through FirebaseMessaging, which needs a FirebaseApp made from the app's Firebase project
     * settings; the code has none, so that part fails (printed).
     */
    public static void token(String token) {
        try {
            message(MyFirebaseMessagingService.class, new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token));
        } catch (IllegalStateException e) {
            System.out.println("[app] topics not subscribed: " + e.getMessage());
        }
    }

    private static void message(Class<? extends FirebaseMessagingService> service, Intent intent) {
        Robolectric.buildService(service).create().get().handleIntent(intent);
    }

    /** The data message's keys and texts. */
    private static Bundle data(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Bundle data = new Bundle();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.putString(key, object.getString(key));
            }
            return data;
        } catch (JSONException e) {
            throw new IllegalArgumentException("a data message is JSON: " + json, e);
        }
    }
}
