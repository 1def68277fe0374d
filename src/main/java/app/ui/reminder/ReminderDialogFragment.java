/*
 * Shows one reminder of vehicleId, picked by reminderId from that vehicle's reminders in the
 * database, or a blank form when none matches. The host sets reminderId, editMode and vehicleId as
 * plain fields before showing the dialog. save checks for a title and at least one positive
 * period. It then fills in or creates the reminder, saves it with a ReminderAlarmScheduler, and
 * asks for notification permission where needed. delete removes the reminder and cancels its
 * alarm. Month periods are stored as milliseconds, with each month counted as thirty days.
 */
package app.ui.reminder;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.ReminderDatabaseHandler;
import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.fragment.remindFrag.RemindAlarmService;
import com.velvelio.carfriend.persian.R;

import java.util.Collections;

import app.callback.ReminderAlarmScheduler;
import app.car.core.ui.store.CarFragment;
import app.data.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.message.MessageHelper;

/**
 * A reminder of a vehicle: every so many months (an alarm, set by ReminderAlarmScheduler) and/or
 * every so many kilometres (shown when kilometres are added). Without reminderId a new one of the
 * user's own is made; in editMode one is changed or deleted, else it is only shown.
 */
public class ReminderDialogFragment extends DialogFragment {

    /** The length of a month of a reminder's period. */
    public static final long MONTH = 30 * AlarmManager.INTERVAL_DAY;

    /**
     * Compared with each reminder's post id. Null, or an id with no match, leaves the form blank
     * for a new reminder.
     */
    public Integer reminderId;
    public boolean editMode;
    public boolean unFloating;
    public String vehicleId;

    /**
     * Set in the database read's callback. On the first save of a new reminder it becomes a newly
     * built object.
     */
    private ReminderModel_Save reminder;
    private EditText titleInput;
    private EditText monthsInput;
    private EditText kilometerInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.reminder_frag, container, false);
        titleInput = root.findViewById(R.id.reminderTitleInput);
        monthsInput = root.findViewById(R.id.reminderMonthsInput);
        kilometerInput = root.findViewById(R.id.reminderKilometerInput);
        root.findViewById(R.id.saveReminderBtn).setOnClickListener(v -> save());
        root.findViewById(R.id.deleteReminderBtn).setOnClickListener(v -> delete());
        // the weekly kilometre reminder asks for the kilometres: the main screen's kilometre dialog
        root.findViewById(R.id.reminderKilometerBtn).setOnClickListener(v -> {
            // Closes this dialog first, then clicks the activity's addKilometerFrame view so that
            // its kilometre entry opens.
            dismissAllowingStateLoss();
            requireActivity().findViewById(R.id.addKilometerFrame).performClick();
        });
        new ReminderDatabaseHandler.getVehicleReminders(vehicleId, reminders -> {
            // The null check runs before the comparison, so a null reminderId never matches. If
            // several reminders share the id, the last one is kept.
            for (ReminderModel_Save r : reminders) if (reminderId != null && r.getPost_id() == reminderId) reminder = r;
            // The form is filled only after the asynchronous read, so the fields start empty and
            // their enabled state is set here.
            show(root);
        }).execute();
        return root;
    }

    private void show(View root) {
        ((TextView) root.findViewById(R.id.screenTitle)).setText(reminder == null ? getString(R.string.newReminderText) : reminder.getTitle());
        if (reminder != null) {
            titleInput.setText(reminder.getTitle());
            // Converts stored milliseconds back to whole months; 90 days of milliseconds gives 3.
            // A period of 0 leaves the box empty.
            if (reminder.getMonthlyPeriodicTime() > 0) monthsInput.setText(String.valueOf(reminder.getMonthlyPeriodicTime() / MONTH));
            if (reminder.getRemindKilometer() != null) kilometerInput.setText(String.valueOf(reminder.getRemindKilometer()));
        }
        // A new reminder is always editable. An existing one is editable only in editMode, and
        // only then can it be deleted.
        boolean editable = editMode || reminder == null;
        titleInput.setEnabled(editable);
        monthsInput.setEnabled(editable);
        kilometerInput.setEnabled(editable);
        root.findViewById(R.id.saveReminderBtn).setVisibility(editable ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.deleteReminderBtn).setVisibility(editMode && reminder != null ? View.VISIBLE : View.GONE);
        // The kilometre button appears only for a reminder whose notification type is "km".
        root.findViewById(R.id.reminderKilometerBtn).setVisibility(reminder != null && "km".equals(reminder.getNotifType())
                ? View.VISIBLE : View.GONE);
    }

    private void save() {
        String title = titleInput.getText().toString().trim();
        // number() gives 0 for empty or non-digit text, so a blank box counts as no period.
        long months = number(monthsInput);
        long kilometers = number(kilometerInput);
        // Needs a title and at least one positive period. Months 0 with 5000 kilometres passes;
        // months 0 with 0 kilometres shows the message.
        if (title.isEmpty() || (months <= 0 && kilometers <= 0)) {
            MessageHelper.showMessage(getString(R.string.completeReminderMessage));
            return;
        }
        MainActivity activity = (MainActivity) requireActivity();
        if (reminder == null) {
            reminder = new ReminderModel_Save();
            // Post ids come from a counter in AppPrefs, bumped before use so the next new reminder
            // gets the following number. Vehicle uuid "v1" with post id 7 gives the id
            // "v1_7_custom".
            int postId = AppPrefs.getNextPostId();
            AppPrefs.setNextPostId(postId + 1);
            reminder.setPost_id(postId);
            reminder.setId(vehicleId + "_" + postId + "_custom");
            reminder.setCustom(true);
            reminder.setNotifType("remind");
            reminder.setAddedTime(System.currentTimeMillis());
        }
        reminder.setTitle(title);
        // every so many months from now; the kilometres count from the vehicle's present reading
        reminder.setRemindType(months > 0 ? "date" : "km");
        reminder.setMonthlyPeriodicEnable(months > 0);
        reminder.setMonthlyPeriodicTime(months * MONTH);
        // Two months gives a date 60 days from now; with 0 months the date is now.
        reminder.setRemindDate(System.currentTimeMillis() + months * MONTH);
        reminder.setRemindKilometer(kilometers > 0 ? kilometers : null);
        // Only a reminder with kilometres records the starting reading. Otherwise both kilometre
        // fields are cleared, even on an existing reminder.
        reminder.setRemindStartKilometer(kilometers > 0 ? startKilometer(activity) : null);
        new ReminderDatabaseHandler.saveAllReminders(Collections.singletonList(reminder), vehicleId,
                new ReminderAlarmScheduler(activity)).execute();
        // from Android 13 a reminder's notification needs the user's leave
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            // Uses request code 2. The save task has already started, so it goes ahead whatever
            // the user answers.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 2);
        }
        close(activity);
    }

    private void delete() {
        MainActivity activity = (MainActivity) requireActivity();
        new ReminderDatabaseHandler.deleteReminder(reminder).execute();
        // Android matches an alarm's PendingIntent by request code and by the intent's component,
        // action and data. These must match how the alarm was set for cancel to find it.
        Intent intent = new Intent(activity, RemindAlarmService.class).setAction("m")
                .setData(ReminderAlarmScheduler.alarmData(reminder));
        ((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).cancel(PendingIntent.getBroadcast(activity,
                reminder.getPost_id(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        close(activity);
    }

    private void close(MainActivity activity) {
        dismissAllowingStateLoss();
        // The activity's addressRepository is asked to refresh only while it is added.
        if (activity.addressRepository != null && activity.addressRepository.isAdded()) activity.addressRepository.refresh();
    }

    /** The kilometres of the reminder's vehicle now. */
    private long startKilometer(MainActivity activity) {
        // Looks the vehicle up by uuid in the activity's list; with no list or no match, the count
        // starts from 0.
        if (activity.vehicles != null)
            for (int i = 0; i < activity.vehicles.size(); i++)
                if (activity.vehicles.get(i).getUuid().equals(vehicleId)) return CarFragment.kilometerOf(activity.vehicles.get(i));
        return 0;
    }

    private static long number(EditText input) {
        String text = AppUtils.toEnglishDigits(input.getText()).trim();
        // After conversion, only a run of ASCII digits counts. Anything else, including empty
        // text, gives 0.
        return text.matches("[0-9]+") ? Long.parseLong(text) : 0;
    }
}
