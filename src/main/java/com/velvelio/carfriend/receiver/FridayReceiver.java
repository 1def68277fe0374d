/*
 * Runs a background sync when the weekly Friday alarm fires, and computes the time for that alarm,
 * which WeeklyReminderSetter schedules.
 */
package com.velvelio.carfriend.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velvelio.carfriend.sync.SyncTask;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.date.DateUtils;

public class FridayReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.d(getClass().getName(), intent.toString());

        if (AppUtils.appContext == null)
            AppUtils.appContext = context.getApplicationContext();

        if (AppUtils.appContext == null)
            AppUtils.appContext = context;

        runSync();
    }

    /**
     * Adds 6 minus today's day-of-week value to now, then a random offset under 24 hours, then 8
     * hours. If the sum is not in the future, whole weeks are added. For example, a day-of-week of
     * 4 gives now plus 2 days, 8 hours and the random part.
     */
    public static long nextFridayTime() {
        long now = DateUtils.today();
        int dayOfWeekDiff = 6 - DateUtils.fromDayNumber(now).getDayOfWeek();

        // random time within a day
        final long timeValueBetween00And15InMilliseconds = (long) (Math.random() * 24 * 60 * 60 * 1000);
        long friday = System.currentTimeMillis() + dayOfWeekDiff * 24 * 60 * 60 * 1000 + timeValueBetween00And15InMilliseconds;

        friday += 8 * 60 * 60 * 1000;

        while (friday <= System.currentTimeMillis())
            friday += 7 * 24 * 60 * 60 * 1000;

        return friday;
    }

    private void runSync() {
        SyncTask st = new SyncTask(AppUtils.appContext);
        st.run(false);
    }
}
