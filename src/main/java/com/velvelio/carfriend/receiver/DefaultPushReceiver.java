/*
 * Applies server pull data delivered by a local broadcast whose action is carfriend.pull in any
 * letter case, then refreshes reminders and reports whether the data was handled.
 */
package com.velvelio.carfriend.receiver;

import android.content.Context;
import android.content.Intent;

import com.velvelio.carfriend.model.PullData;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppUtils;

public class DefaultPushReceiver extends PushReceiverBase {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!("carfriend.pull".equalsIgnoreCase(intent.getAction())))
            return;

        if (AppUtils.appContext == null)
            AppUtils.appContext = context.getApplicationContext();

        if (AppUtils.appContext == null)
            AppUtils.appContext = context;

        // Reset before processing, so the reported event value is 1 only if handling during this
        // broadcast set it.
        handled = false;
        if (intent != null && intent.getExtras() != null) {
            PullData pullData = (PullData) intent.getExtras().getSerializable("Data");

            if (pullData != null) {
                // Data with no action is always applied. Otherwise it is applied only when some
                // component in this package resolves that action.
                boolean canHandle = pullData.getAction() == null || canHandle(context, pullData.getAction());

                if (canHandle) {
                    applyPullData(pullData);
                    refreshReminders(context);
                }
            }
        }

        Analytics.trackEvent("Push", "Received Server Pull Data", this.label, handled ? 1 : 0);
    }

    boolean canHandle(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        return AppUtils.countResolvers(intent, context) > 0;
    }
}
