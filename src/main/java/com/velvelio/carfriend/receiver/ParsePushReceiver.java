/*
 * Handles a push broadcast whose action contains carfriend. The JSON string under the
 * com.parse.Data extra is parsed and applied, reminders are refreshed, and whether it was handled
 * is reported.
 */
package com.velvelio.carfriend.receiver;

import android.content.Context;
import android.content.Intent;

import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsePushReceiver extends PushReceiverBase {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() == null || !intent.getAction().contains("carfriend"))
            return;

        if (AppUtils.appContext == null)
            AppUtils.appContext = context.getApplicationContext();

        if (AppUtils.appContext == null)
            AppUtils.appContext = context;

        // Reset so the reported value reflects only this broadcast.
        handled = false;

        if (intent != null && intent.getExtras() != null) {
            String json = intent.getExtras().getString("com.parse.Data");

            if (json != null) {
                JSONObject pushPayload = null;

                // A JSONException only prints the trace. applyPayload is still called, with null,
                // and reminders are still refreshed.
                try {
                    pushPayload = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                applyPayload(pushPayload);

                refreshReminders(context);
            }
        }

        Analytics.trackEvent("Push", "Received Parse", this.label, handled ? 1 : 0);
    }
}
