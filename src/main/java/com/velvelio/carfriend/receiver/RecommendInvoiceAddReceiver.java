/*
 * Shows a notification suggesting the user add an invoice, at most once per 183 or more days. Its
 * two actions are view intents on the carfriend scheme, one for contact and one for adding an
 * invoice.
 */
package com.velvelio.carfriend.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.util.Preferences;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.ui.notification.Notifier;

public class RecommendInvoiceAddReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long installTime = Preferences.getInstance().getInvoiceRecommendDay();
        long now = DateUtils.today();

        // 0 means no start day was ever recorded, so nothing is shown. Otherwise more than 182
        // days must have passed, so a stored day D shows on D+183 but not on D+182.
        if (installTime == 0 || now - installTime <= 182)
            return;

        // Storing today restarts the 182-day wait before the next notification.
        Preferences.getInstance().setInvoiceRecommendDay(now);

        Notifier.showWithActions(context
                , context.getString(R.string.recommend_invoice_add_title)
                , context.getString(R.string.recommend_invoice_add_text)
                , R.drawable.icon_white
                , new String[] {
                        context.getString(R.string.recommend_action_contact_support),
                        context.getString(R.string.recommend_invoice_add_action_add_invoice),
                }
                , new Intent[] {
                        new Intent(Intent.ACTION_VIEW, Uri.parse("carfriend://contact")),
                        new Intent(Intent.ACTION_VIEW, Uri.parse("carfriend://invoice_add")),
                });
    }
}
