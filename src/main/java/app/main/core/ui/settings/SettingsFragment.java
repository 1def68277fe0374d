/*
 * A dark-mode checkbox writes the "darkMode" preference, and one checkbox per vehicle in vehicles
 * toggles that vehicle's weekly reminder. A toggle sends only the weeklyRemind flag to the server.
 * Once the reply is accepted, the vehicle object and table are updated. Then either the weekly
 * kilometre reminder is added (if none exists) or it is deleted and the alarms of the deleted
 * reminders are cancelled.
 */
package app.main.core.ui.settings;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.ReminderDatabaseHandler;
import com.velvelio.carfriend.database.VehicleDatabaseHandler;
import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.fragment.remindFrag.RemindAlarmService;
import com.velvelio.carfriend.mvvm.dagger.AppModule;
import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.data.prefs.AppPrefs;
import app.util.message.MessageHelper;

/**
 * Settings: the dark theme (from the next start) and, per vehicle, the weekly kilometre reminder,
 * kept on the server and in the database; turned on it sets the reminder, turned off it removes it
 * and its alarm.
 */
public class SettingsFragment extends Fragment {

    /**
     * Must be assigned before onCreateView. A null list gives no rows, and later changes do not
     * rebuild them.
     */
    public List<VehicleModel_Save> vehicles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.setting_frag, container, false);
        CheckBox darkMode = root.findViewById(R.id.darkModeCheck);
        // Set before the listener is attached, so the initial state neither writes the preference
        // nor shows the message.
        darkMode.setChecked(AppPrefs.isDarkMode());
        darkMode.setOnCheckedChangeListener((view, checked) -> {
            AppPrefs.preferences.edit().putBoolean("darkMode", checked).apply();
            MessageHelper.showMessage(getString(R.string.themeNextStartMessage));
        });
        LinearLayout list = root.findViewById(R.id.weeklyRemindList);
        for (int i = 0; vehicles != null && i < vehicles.size(); i++) {
            VehicleModel_Save vehicle = vehicles.get(i);
            CheckBox check = (CheckBox) inflater.inflate(R.layout.row_setting_vehicle, list, false);
            check.setText(getString(R.string.weeklyRemindOfText, vehicle.getName()));
            // Same ordering: the initial check must not trigger a server edit.
            check.setChecked(vehicle.getWeeklyRemind());
            // vehicle is a fresh local on each pass, so each row's lambda captures its own
            // vehicle.
            check.setOnCheckedChangeListener((view, checked) -> setWeeklyRemind(vehicle, checked));
            list.addView(check);
        }
        return root;
    }

    private void setWeeklyRemind(VehicleModel_Save vehicle, boolean on) {
        MainActivity activity = (MainActivity) requireActivity();
        VehicleModel_Save body = new VehicleModel_Save();
        body.setWeeklyRemind(on);
        new RepoRepositoryNetwork(new AppModule(activity.getApplication()).providesApi()).editVehicle(vehicle.getId(), body)
                .observe(getViewLifecycleOwner(), reply -> {
                    // A rejected reply stops here; the vehicle, its table row and its reminders
                    // stay unchanged.
                    if (!MessageHelper.checkResponse(reply.status, reply.msg, reply.showMsg, reply.showMsgType, activity, activity.errorCallback))
                        return;
                    vehicle.setWeeklyRemind(on);
                    new VehicleDatabaseHandler.addVehicle(vehicle, null).execute();
                    if (on) {
                        // The existence check keeps a second weekly reminder from being added when
                        // the box is turned on again.
                        new ReminderDatabaseHandler.getWeeklyKilometerReminderExist(vehicle.getUuid(), exist -> {
                            if (!exist) MainActivity.addWeeklyKilometerReminder(activity, vehicle);
                        }).execute();
                    } else {
                        // The reminders this delete removed are passed on so their alarms can be
                        // cancelled.
                        new ReminderDatabaseHandler.deleteWeeklyKilometerReminder(vehicle.getUuid(), removed -> cancel(activity, removed)).execute();
                    }
                });
    }

    /** Cancels the weekly alarms (action "w") of the reminders. */
    private static void cancel(Context context, List<ReminderModel_Save> reminders) {
        // AlarmManager.cancel only matches a pending intent with the same request code (here
        // post_id) and an equal intent (same component and action "w").
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ReminderModel_Save reminder : reminders) {
            Intent intent = new Intent(context, RemindAlarmService.class).setAction("w");
            alarmManager.cancel(PendingIntent.getBroadcast(context, reminder.getPost_id(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }
}
