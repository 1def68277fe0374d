/*
 * Schedules repeating wake-up alarms for a list of reminders received from a callback. Only
 * reminders that are active and whose type is "date" (in any case) get an alarm. Each alarm
 * broadcasts to RemindAlarmService with the reminder's fields as extras. It fires first at the
 * reminder's remind date and then repeats at its period interval.
 */
package app.callback;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.fragment.remindFrag.RemindAlarmService;
import com.velvelio.carfriend.mvvm.viewModel.callback.ReminderListCallback;

import java.util.List;

public class ReminderAlarmScheduler implements ReminderListCallback {

    public final MainActivity activity;

    public ReminderAlarmScheduler(MainActivity activity) {
        this.activity = activity;
    }

    /** Tells apart the alarms of reminders that share a post id: the vehicle and the post. */
    public static Uri alarmData(ReminderModel_Save reminder) {
        // For example, vehicle 3 and post 12 give reminder:3/12.
        return Uri.parse("reminder:" + reminder.getVehicle_id() + "/" + reminder.getPost_id());
    }

    @Override
    public void onReceive(List<ReminderModel_Save> list) {
        // A null or empty list schedules nothing and leaves earlier alarms as they are.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getRemindType().equalsIgnoreCase("date") && list.get(i).getIs_active()) {
                    AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
                    Intent intent = new Intent(activity, RemindAlarmService.class);
                    intent.putExtra("title", list.get(i).getTitle());
                    intent.putExtra("desc", "");
                    intent.putExtra("isCustom", list.get(i).getCustom());
                    intent.putExtra("vId", list.get(i).getVehicle_id());
                    intent.putExtra("id", list.get(i).getPost_id());
                    intent.putExtra("type", list.get(i).getNotifType());
                    intent.putExtra("startDate", list.get(i).getRemindDate());
                    intent.putExtra("periodDate", list.get(i).getMonthlyPeriodicTime());
                    intent.setAction("m");
                    // The post id is the request code; the vehicle and post in the data keep the
                    // PendingIntents of reminders that share a post id apart.
                    intent.setData(alarmData(list.get(i)));
                    // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take the new
                    // extras instead of keeping stale ones, and FLAG_IMMUTABLE stops the receiver
                    // from changing it.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(activity,
                            list.get(i).getPost_id(),
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    // RTC_WAKEUP reads the remind date as wall-clock epoch milliseconds and wakes
                    // the device. Setting an alarm with an equal PendingIntent replaces the
                    // earlier one, so receiving the same list twice does not double the alarms.
                    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                            list.get(i).getRemindDate(),
                            list.get(i).getMonthlyPeriodicTime(),
                            pendingIntent);
                }
            }
        }
    }
}
