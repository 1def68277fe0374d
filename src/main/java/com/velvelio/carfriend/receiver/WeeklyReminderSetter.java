/*
 * Sets up the app's recurring alarms. On each broadcast it re-arms the weekly ask alarm for every
 * vehicle, may arm the invoice recommendation for the first vehicle, re-arms the Friday sync alarm
 * and starts a sync. Each alarm is cancelled first and built with FLAG_CANCEL_CURRENT, so a repeat
 * call replaces an alarm rather than adding one. Ask alarms are keyed by vehicle id; the other two
 * use the fixed request codes 106 and 184.
 */
package com.velvelio.carfriend.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velvelio.carfriend.data.CarRepository;
import com.velvelio.carfriend.model.CarRecord;
import com.velvelio.carfriend.model.Vehicle;
import com.velvelio.carfriend.sync.SyncTask;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.Preferences;
import com.velvelio.carfriend.util.date.DateUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

public class WeeklyReminderSetter extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        Log.d(getClass().getName(), intent.toString());

        if (AppUtils.appContext == null)
            AppUtils.appContext = context.getApplicationContext();

        if (AppUtils.appContext == null)
            AppUtils.appContext = context;

        List<Vehicle> vehicles = CarRepository.getInstance().getVehicles();
        for (Vehicle car : vehicles)
            scheduleVehicleAlarm(context, car);

        // The invoice recommendation is tied to the first vehicle only. With no vehicles it is
        // skipped, but the Friday alarm and the sync still run.
        if (vehicles.size() > 0) {
            scheduleRecommendInvoiceAdd(context, vehicles.get(0));

            onVehicleScheduled(context, vehicles.get(0));
        }

        scheduleFriday(context);

        SyncTask.start(context);
    }

    /**
     * On the first run, with no day stored, there is a one-in-three chance from nextInt(3) of
     * recording today as the start day. Once more than 182 days have passed, an alarm is armed for
     * six days after the vehicle's next ask time, and RecommendInvoiceAddReceiver checks the day
     * gap again when it fires.
     */
    private static void scheduleRecommendInvoiceAdd(Context context, Vehicle car) {
        long lastRecommend = Preferences.getInstance().getInvoiceRecommendDay();
        long now = DateUtils.today();

        if (lastRecommend == 0) {
            boolean action = new Random().nextInt(3) == 0;
            if (action)
                Preferences.getInstance().setInvoiceRecommendDay(now);
        } else if (now - lastRecommend > 182) {
            Intent intent = new Intent(context, RecommendInvoiceAddReceiver.class);
            intent.setAction(context.getPackageName() + ".RecommendInvoiceAdd");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 106, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);

            long recommInvoiceAddTime = nextAskTime(car);
            recommInvoiceAddTime += 6 * 24 * 60 * 60 * 1000;

            alarmManager.set(AlarmManager.RTC_WAKEUP, recommInvoiceAddTime, pendingIntent);

            Log.d("CAR_FRIEND", "cur time:" + System.currentTimeMillis()
                    + ", recommInvoiceAddTime:" + recommInvoiceAddTime);
        }
    }

    private static void onVehicleScheduled(Context context, Vehicle vehicle) {
    }

    public static void scheduleVehicleAlarm(Context context, Vehicle car) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(context.getPackageName() + ".ASK");
        intent.putExtra("profileIdKey", car.getId());
        // The vehicle id is the request code, so each vehicle keeps one ask alarm, and
        // isAskAlarmScheduled can find it with the same intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, car.getId(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

        long askTime = nextAskTime(car);

        alarmManager.set(AlarmManager.RTC_WAKEUP, askTime, pendingIntent);

        Log.d("CAR_FRIEND", "cur time:" + System.currentTimeMillis()
                + ", askTime:" + askTime);
    }

    public static void scheduleFriday(Context context) {
        Intent intent = new Intent(context, FridayReceiver.class);
        intent.setAction(context.getPackageName() + ".FridayReceiver");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 184, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

        long time = FridayReceiver.nextFridayTime();

        alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);

        Log.d("CAR_FRIEND", "cur time:" + System.currentTimeMillis()
                + ", time:" + time);
    }

    private static long nextAskTime(Vehicle car) {
        int askWeekMinute = car.getAskWeekMinute() - 1;
        // Java's % keeps the sign, so an ask minute earlier in the week than now gives a negative
        // diff and a past time, which the loop moves forward by whole weeks. The -1 and the added
        // 60000 ms cancel out, so the time lands on the stored minute. For example, stored 100
        // with current 500 gives -401 minutes plus 1, which is now minus 400 minutes, then plus 7
        // days.
        long minuteDiff = (askWeekMinute - currentWeekMinute()) % 10080;
        long askTime = System.currentTimeMillis() + minuteDiff * 60 * 1000 + 60000;
        while (askTime <= System.currentTimeMillis()) {
            askTime += 7 * 24 * 60 * 60 * 1000;
        }

        return askTime;
    }

    private static int currentWeekMinute() {
        GregorianCalendar now = new GregorianCalendar();
        now.setTimeInMillis(System.currentTimeMillis());
        return Vehicle.minuteOfWeek(now.get(Calendar.DAY_OF_WEEK), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    /**
     * Returns true as soon as one profile already has a matching ask alarm. FLAG_NO_CREATE makes
     * getBroadcast return null instead of creating an intent, so the check schedules nothing. An
     * empty list gives false.
     */
    public static boolean isAskAlarmScheduled(Context context, List<CarRecord> usersProfile) {
        for (CarRecord p : usersProfile) {
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.setAction(context.getPackageName() + ".ASK");
            intent.putExtra("profileIdKey", p.getProfileId());

            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, p.getProfileId(), intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);

            if (pendingIntent != null)
                return true;
        }

        return false;
    }

    /**
     * A broadcast with the package-prefixed SCHEDULE_ASK action, to this app's receiver.
     */
    public static void requestScheduleAsk(Context context) {
        // setPackage limits delivery to receivers in this app.
        context.sendBroadcast(new Intent(context.getPackageName() + ".SCHEDULE_ASK").setPackage(context.getPackageName()));
    }
}
