/*
 * Schedules a repeating alarm once a reminder has been saved. The saved reminder's post id keys
 * the PendingIntent. The title, kilometre text, vehicle id and start time from the constructor
 * travel as extras to RemindAlarmService. The calendar's time serves both as the first firing and
 * as the recorded start date.
 */
package carfriend.app.core.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.fragment.remindFrag.RemindAlarmService;
import com.velvelio.carfriend.mvvm.viewModel.callback.ReminderCallback;

/**
 * The weekly kilometre reminder was saved: its alarm fires at the same time each week, from the
 * day it was made, and asks for the vehicle's kilometres.
 */
public class WeeklyReminderSavedCallback implements ReminderCallback {

    public final MainActivity activity;
    public final String title;
    public final String kilometer;
    public final VehicleModel_Save vehicle;
    public final PersianCalendar calendar;

    public WeeklyReminderSavedCallback(MainActivity activity, String title, String kilometer, VehicleModel_Save vehicle,
                                       int day, PersianCalendar calendar) {
        this.activity = activity;
        this.title = title;
        this.kilometer = kilometer;
        this.vehicle = vehicle;
        this.calendar = calendar;
    }

    @Override
    public void onReceive(ReminderModel_Save reminder) {
        // A null reminder means nothing was saved, so no alarm is set.
        if (reminder == null) return;
        Intent intent = new Intent(activity, RemindAlarmService.class);
        intent.putExtra("title", title);
        intent.putExtra("desc", kilometer);
        intent.putExtra("isCustom", true);
        intent.putExtra("vId", vehicle.getUuid());
        intent.putExtra("id", reminder.getPost_id());
        intent.putExtra("type", "km");
        intent.putExtra("startDate", calendar.getTimeInMillis());
        intent.setAction("w");
        // Using the post id as request code keeps each reminder's PendingIntent distinct; saving
        // the same id again updates the extras and replaces the earlier alarm rather than adding a
        // second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, reminder.getPost_id(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Seven times INTERVAL_DAY is 604,800,000 ms. A start time already past fires at once, and
        // on current Android the repeats are inexact.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7,
                pendingIntent);
    }
}
