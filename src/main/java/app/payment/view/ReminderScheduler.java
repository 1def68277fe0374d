/*
 * Schedules two reminder broadcasts to RemindAlarmService once a saved reminder arrives through
 * onReceive. The fragment supplies the activity for system services and the progress view. The
 * title and the PersianCalendar fixed at construction give the alarm text and the due time. The
 * first alarm fires AppPrefs.getPreReminderDays() days before that time, and the second, carrying
 * the extra pre set to true, fires getPreReminderDays() plus getReminderDays() days before it.
 * Both use RTC_WAKEUP, so they are wall-clock times that wake the device.
 */
package app.payment.view;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.fragment.remindFrag.RemindAlarmService;
import com.velvelio.carfriend.mvvm.viewModel.callback.ReminderCallback;

import app.data.prefs.AppPrefs;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

public class ReminderScheduler implements ReminderCallback {

    public final CartFragment fragment;
    public final String title;
    public final PersianCalendar calendar;
    public ReminderScheduler(CartFragment fragmentContext, String title, PersianCalendar calendar) {
        this.fragment = fragmentContext;
        this.title = title;
        this.calendar = calendar;
    }

    @Override
    public void onReceive(ReminderModel_Save reminder) {
        AlarmManager alarmManager = (AlarmManager) fragment.activity.getSystemService(Context.ALARM_SERVICE);

        fragment.binding.reminderProgress.setVisibility(View.VISIBLE);
        Intent intent = new Intent(fragment.activity, RemindAlarmService.class);
        intent.putExtra("title", title);
        intent.putExtra("id", reminder.getPost_id());
        intent.putExtra("desc" , "\u0645\u0628\u0644\u063a \u062c\u0631\u06cc\u0645\u0647 \u0631\u0627 \u0628\u0631\u0627\u06cc \u062c\u0644\u0648\u06af\u06cc\u0631\u06cc \u0627\u0632 \u062f\u0648\u0628\u0631\u0627\u0628\u0631 \u0634\u062f\u0646 \u067e\u0631\u062f\u0627\u062e\u062a \u06a9\u0646\u06cc\u062f");
        intent.putExtra("isCustom" , reminder.getCustom());
        intent.putExtra("vId" , AppPrefs.getVehicleId());
        intent.putExtra("type", reminder.getNotifType());
        // The reminder's post id is the request code, so scheduling the same reminder again
        // updates this PendingIntent and its alarm replaces the earlier one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(fragment.activity, reminder.getPost_id(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // From KITKAT on, set() may be deferred by the system, so setExact keeps the exact fire
        // time; from Android 12 only where the user allows exact alarms.
        boolean exact = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms());
        // The exact flag decides whether setExact or set is used for both alarms.
        if (exact)
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() - (AppPrefs.getPreReminderDays()*86400000L), pendingIntent);
        else
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() - (AppPrefs.getPreReminderDays()*86400000L), pendingIntent);

        // The first PendingIntent is already built, so this extra only reaches the second alarm.
        intent.putExtra("pre", true);
        // The negated post id keeps this request code apart from the first alarm's, so the two
        // broadcasts don't overwrite each other.
        PendingIntent pend = PendingIntent.getBroadcast(fragment.activity, -reminder.getPost_id(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Example: a pre-reminder of 2 days and a reminder of 3 days put this alarm 5 × 86400000 =
        // 432000000 ms before the due time, earlier than the first alarm.
        if (exact)
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() - ((AppPrefs.getPreReminderDays()+AppPrefs.getReminderDays())*86400000L) , pend);
        else
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() - ((AppPrefs.getPreReminderDays()+AppPrefs.getReminderDays())*86400000L) , pend);
    }
}
