/*
 * Handles a server push broadcast whose action is exactly c.s.carfriend.server.push in any letter
 * case. The JSON string in extra "a" is parsed and, if accepted, applied; reminders are then
 * refreshed and the result is reported.
 */
package com.velvelio.carfriend.receiver;

import android.content.Context;
import android.content.Intent;

import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerCloudMessagingPushReceiver extends PushReceiverBase {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !("c.s.carfriend.server.push".equalsIgnoreCase(intent.getAction())))
            return;

        if (AppUtils.appContext == null)
            AppUtils.appContext = context.getApplicationContext();

        if (AppUtils.appContext == null)
            AppUtils.appContext = context;

        handled = false;

        // Stored in the inherited field, not in a local variable.
        pushPayload = intent.getStringExtra("a");

        if (pushPayload != null) {
            JSONObject json = null;
            boolean canHandle = false;

            try {
                json = new JSONObject(pushPayload);
                // Payloads without an action key are accepted. With one, some component in this
                // package must resolve it. A parse error leaves canHandle false, so nothing is
                // applied.
                canHandle = !json.has("action") || canHandle(context, json.getString("action"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (canHandle) {
                this.applyPayload(json);

                refreshReminders(context);
            }
        }

        Analytics.trackEvent("Push", "Received One Signal", this.label, handled ? 1 : 0);
    }

    boolean canHandle(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        return AppUtils.countResolvers(intent, context) > 0;
    }
}
