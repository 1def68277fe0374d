/*
 * Drives the insurance due-date alarm chain for one profile. Each firing checks both insurance
 * types, notifies for any type due today, and re-arms the single per-profile alarm for a type
 * still 1 to 6 days away. The alarm is first armed from AlarmReceiver and fires 9 hours after the
 * start of the chosen due day.
 */
package com.velvelio.carfriend.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.data.InsuranceStore;
import com.velvelio.carfriend.model.Insurance;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.carfriend.target.InsuranceTargetAct;
import com.velvelio.ui.notification.Notifier;

public class InsuranceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        int profileId = intent.getIntExtra("profileIdKey", -1);

        long today = DateUtils.today();

        notifyIfDueToday(context, profileId, today, InsuranceStore.getInstance().getInsurance(profileId, 1), R.string.insurance_due_date_today, 1);
        notifyIfDueToday(context, profileId, today, InsuranceStore.getInstance().getInsurance(profileId, 2), R.string.body_insurance_due_date_today, 2);
    }

    /**
     * Disabled or missing records are ignored. A past due day, or one 7 or more days out, neither
     * notifies nor re-arms, so the chain stops there until AlarmReceiver arms it again.
     */
    private void notifyIfDueToday(Context context, int profileId, long today, Insurance i, int id, int type) {
        if (i != null && i.isEnabled()) {
            long remaining = i.getDueDay() - today;

            if (remaining == 0) {
                String value = context.getString(id);

                Notifier.showInsurance(context, profileId, i.getTitle(), value, R.drawable.insurance_white, type, InsuranceTargetAct.class);
            } else if (0 < remaining && remaining < 7) {
                scheduleInsuranceAlarm(context, profileId, today, remaining);
            }
        }
    }

    /**
     * The request code is the profile id, with one pending alarm per profile. FLAG_CANCEL_CURRENT
     * plus cancel replaces any earlier one, so the earlier pending due day of the two types arms it.
     */
    public static void scheduleInsuranceAlarm(Context context, int profileId, long today, long remaining) {
        for (int type = 1; type <= 2; type++) {
            Insurance i = InsuranceStore.getInstance().getInsurance(profileId, type);
            // Missing, disabled and already-due types give -1 or 0 and are skipped. For example, a
            // call with 5 while type 2 has 2 days left sets remaining to 2. The passed value is
            // kept when no type is nearer.
            long left = i != null && i.isEnabled() ? i.getDueDay() - today : -1;
            if (0 < left && left < remaining)
                remaining = left;
        }
        Intent intent = new Intent(context, InsuranceReceiver.class);
        intent.setAction(context.getPackageName() + ".InsuranceCheck");
        intent.putExtra("profileIdKey", profileId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, profileId, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

        long time = computeAlarmTime(today, remaining);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    }

    private static long computeAlarmTime(long today, long remaining) {
        // For example, day number D with 3 remaining gives the start of day D+3 from dayToMillis
        // plus 32,400,000 ms, which is 9 hours.
        long time = today + remaining;
        time = DateUtils.dayToMillis(time);
        time += 9 * 60 * 60 * 1000;
        return time;
    }
}
