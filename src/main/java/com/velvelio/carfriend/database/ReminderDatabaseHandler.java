/*
 * Keeps vehicle reminders in reminders.db, with each row holding the reminder's id, its vehicle's
 * uuid and the reminder as JSON. Instance methods read and write rows. The static AsyncTask
 * classes run them on a worker thread through the shared handler from open() and pass results to
 * callbacks on the main thread. Reminders without an id have no key, so they are inserted as new
 * rows and later found again by their vehicle uuid and exact JSON text. The tasks also move
 * reminders to a vehicle's new uuid and set the alarms of active date reminders again.
 */
package com.velvelio.carfriend.database;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.fragment.remindFrag.RemindAlarmService;
import com.velvelio.carfriend.mvvm.viewModel.callback.BooleanCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.ReminderCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.ReminderListCallback;

import java.util.ArrayList;
import java.util.List;

import app.callback.ReminderAlarmScheduler;

/** The reminders of the vehicles, kept by reminder id with the uuid of their vehicle. */
public class ReminderDatabaseHandler extends DatabaseHandler {

    public ReminderDatabaseHandler(Context context) {
        super(context, "reminders.db");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is UNIQUE, yet SQLite lets many rows hold NULL there, so several reminders without an
        // id can exist side by side.
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT UNIQUE, "
                + "vehicle_uuid TEXT, data TEXT NOT NULL)");
    }

    public void save(ReminderModel_Save reminder) {
        ContentValues values = new ContentValues();
        values.put("id", reminder.getId());
        values.put("vehicle_uuid", reminder.getVehicle_id());
        values.put("data", GSON.toJson(reminder));
        // Without an id there is nothing to match on, so every save of such a reminder adds a row.
        // Saving the same id-less object twice leaves two rows.
        if (reminder.getId() == null) getWritableDatabase().insert("reminders", null, values);
        else upsert(getWritableDatabase(), "reminders", values, "id = ?", reminder.getId());
    }

    /**
     * Rows come back in _id order, which is the order they were inserted.
     */
    public List<ReminderModel_Save> getReminders(String vehicleUuid) {
        return readAll(getReadableDatabase().query("reminders", null, "vehicle_uuid = ?",
                new String[]{vehicleUuid}, null, null, "_id"), ReminderModel_Save.class);
    }

    public List<ReminderModel_Save> getAll() {
        return readAll(getReadableDatabase().query("reminders", null, null, null, null, null, "_id"),
                ReminderModel_Save.class);
    }

    public void deleteReminders(String vehicleUuid) {
        getWritableDatabase().delete("reminders", "vehicle_uuid = ?", new String[]{vehicleUuid});
    }

    private static ReminderDatabaseHandler shared;

    static synchronized ReminderDatabaseHandler open() {
        // The shared handler is rebuilt when BaseApplication.context is not the object it was made
        // with. synchronized stops two threads from each making one.
        if (shared == null || shared.context != BaseApplication.context) {
            shared = new ReminderDatabaseHandler(BaseApplication.context);
        }
        return shared;
    }

    /** Whether the vehicle has its weekly kilometre reminder (notifType "km", weekly). */
    public static class getWeeklyKilometerReminderExist extends AsyncTask<Void, Void, Boolean> {
        private final String vehicleUuid;
        private final BooleanCallback callback;

        public getWeeklyKilometerReminderExist(String vehicleUuid, BooleanCallback callback) {
            this.vehicleUuid = vehicleUuid;
            this.callback = callback;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            for (ReminderModel_Save reminder : open().getReminders(vehicleUuid)) {
                // The first weekly kilometre reminder found ends the loop, and a vehicle with no
                // reminders gives false.
                if ("km".equals(reminder.getNotifType()) && reminder.getWeeklyPeriodicEnable()) return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean exist) {
            // The callback must be set, since it is called without a check.
            callback.onReceive(exist);
        }
    }

    /** The reminders of a vehicle, in the order they were made. */
    public static class getVehicleReminders extends AsyncTask<Void, Void, List<ReminderModel_Save>> {
        private final String vehicleUuid;
        private final ReminderListCallback callback;

        public getVehicleReminders(String vehicleUuid, ReminderListCallback callback) {
            this.vehicleUuid = vehicleUuid;
            this.callback = callback;
        }

        @Override
        protected List<ReminderModel_Save> doInBackground(Void... voids) {
            return open().getReminders(vehicleUuid);
        }

        @Override
        protected void onPostExecute(List<ReminderModel_Save> reminders) {
            callback.onReceive(reminders);
        }
    }

    /** Deletes the vehicle's weekly kilometre reminders and hands them on (e.g. to cancel their alarms). */
    public static class deleteWeeklyKilometerReminder extends AsyncTask<Void, Void, List<ReminderModel_Save>> {
        private final String vehicleUuid;
        private final ReminderListCallback callback;

        public deleteWeeklyKilometerReminder(String vehicleUuid, ReminderListCallback callback) {
            this.vehicleUuid = vehicleUuid;
            this.callback = callback;
        }

        @Override
        protected List<ReminderModel_Save> doInBackground(Void... voids) {
            List<ReminderModel_Save> weekly = new ArrayList<>();
            for (ReminderModel_Save reminder : open().getReminders(vehicleUuid)) {
                // Only reminders with notifType "km" and weekly periodic enabled are deleted and
                // returned; all others stay in the table.
                if (!"km".equals(reminder.getNotifType()) || !reminder.getWeeklyPeriodicEnable()) continue;
                // An id-less row is matched by vehicle uuid and JSON text, so it is deleted only
                // when the object serializes to exactly the stored text. Two identical id-less
                // rows are both removed by one delete.
                if (reminder.getId() == null) {
                    open().getWritableDatabase().delete("reminders", "id IS NULL AND vehicle_uuid = ? AND data = ?",
                            new String[]{vehicleUuid, open().GSON.toJson(reminder)});
                } else {
                    open().getWritableDatabase().delete("reminders", "id = ?", new String[]{reminder.getId()});
                }
                // The deleted reminders are returned so the callback still has their data after
                // the rows are gone.
                weekly.add(reminder);
            }
            return weekly;
        }

        @Override
        protected void onPostExecute(List<ReminderModel_Save> reminders) {
            callback.onReceive(reminders);
        }
    }

    public static class deleteReminder extends AsyncTask<Void, Void, Void> {
        private final ReminderModel_Save reminder;

        public deleteReminder(ReminderModel_Save reminder) {
            this.reminder = reminder;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The row is found in the same two ways as in deleteWeeklyKilometerReminder, but here
            // the vehicle uuid comes from the reminder itself.
            if (reminder.getId() == null) {
                open().getWritableDatabase().delete("reminders", "id IS NULL AND vehicle_uuid = ? AND data = ?",
                        new String[]{reminder.getVehicle_id(), open().GSON.toJson(reminder)});
            } else {
                open().getWritableDatabase().delete("reminders", "id = ?", new String[]{reminder.getId()});
            }
            return null;
        }
    }

    /** Saves one reminder for the vehicle and hands it back. */
    public static class saveReminders extends AsyncTask<Void, Void, ReminderModel_Save> {
        private final ReminderModel_Save reminder;
        private final String vehicleUuid;
        private final ReminderCallback callback;

        public saveReminders(ReminderModel_Save reminder, String vehicleUuid, ReminderCallback callback) {
            this.reminder = reminder;
            this.vehicleUuid = vehicleUuid;
            this.callback = callback;
        }

        @Override
        protected ReminderModel_Save doInBackground(Void... voids) {
            // The uuid passed in replaces any vehicle id the reminder held. The same object is
            // changed, saved and handed back.
            reminder.setVehicle_id(vehicleUuid);
            open().save(reminder);
            return reminder;
        }

        @Override
        protected void onPostExecute(ReminderModel_Save saved) {
            if (callback != null) callback.onReceive(saved);
        }
    }

    /** Saves a vehicle's reminders and hands the list on (e.g. to set their alarms). */
    public static class saveAllReminders extends AsyncTask<Void, Void, List<ReminderModel_Save>> {
        private final List<ReminderModel_Save> reminders;
        private final String vehicleUuid;
        private final ReminderListCallback callback;

        public saveAllReminders(List<ReminderModel_Save> reminders, String vehicleUuid, ReminderListCallback callback) {
            this.reminders = reminders;
            this.vehicleUuid = vehicleUuid;
            this.callback = callback;
        }

        @Override
        protected List<ReminderModel_Save> doInBackground(Void... voids) {
            ReminderDatabaseHandler handler = open();
            // Each reminder is saved on its own, with no transaction, so a failure partway leaves
            // the earlier ones stored. Every reminder in the list is changed to carry vehicleUuid.
            for (ReminderModel_Save reminder : reminders) {
                reminder.setVehicle_id(vehicleUuid);
                handler.save(reminder);
            }
            return reminders;
        }

        @Override
        protected void onPostExecute(List<ReminderModel_Save> saved) {
            // The callback is optional here, as in saveReminders.
            if (callback != null) callback.onReceive(saved);
        }
    }

    public static class deleteAllVehicleReminder extends AsyncTask<Void, Void, Void> {
        private final String vehicleUuid;

        public deleteAllVehicleReminder(String vehicleUuid) {
            this.vehicleUuid = vehicleUuid;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Removes every row of the vehicle, whether or not it has an id.
            open().deleteReminders(vehicleUuid);
            return null;
        }
    }

    /** Moves the reminders of the old vehicle of the same name to the vehicle the server returned. */
    public static class updateVehicleIdOfReminders extends AsyncTask<Void, Void, Void> {
        private final List<VehicleModel_Save> oldVehicles;
        private final VehicleModel_Save newVehicle;

        public updateVehicleIdOfReminders(List<VehicleModel_Save> oldVehicles, VehicleModel_Save newVehicle) {
            this.oldVehicles = oldVehicles;
            this.newVehicle = newVehicle;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ReminderDatabaseHandler handler = open();
            // Each old vehicle that has the new vehicle's name but another uuid hands its
            // reminders to the new uuid.
            for (VehicleModel_Save old : VehicleDatabaseHandler.sameName(oldVehicles, newVehicle)) {
                for (ReminderModel_Save reminder : handler.getReminders(old.getUuid())) {
                    reminder.setVehicle_id(newVehicle.getUuid());
                    // A reminder with an id is saved against its existing row by that id. An
                    // id-less one goes through insert, so it becomes a new row under the new uuid.
                    handler.save(reminder);
                }
                // After the loop, the id-less originals still carry the old uuid, so they are
                // removed here. Without this step each of them would exist twice.
                handler.getWritableDatabase().delete("reminders", "id IS NULL AND vehicle_uuid = ?",
                        new String[]{old.getUuid()});
            }
            return null;
        }
    }

    /**
     * Sets the alarm of every active date reminder again under the action "m", the action the
     * reminder alarms are set with now.
     */
    public static class migrateAllReminderAction extends AsyncTask<Void, Void, List<ReminderModel_Save>> {

        @Override
        protected List<ReminderModel_Save> doInBackground(Void... voids) {
            // Reads every reminder of every vehicle. The filtering and alarm setting happen on the
            // main thread in onPostExecute.
            return open().getAll();
        }

        @Override
        protected void onPostExecute(List<ReminderModel_Save> reminders) {
            Context context = BaseApplication.context;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            for (ReminderModel_Save reminder : reminders) {
                // Only reminders that are active and whose remindType is "date", in any letter
                // case, get an alarm.
                if (!"date".equalsIgnoreCase(reminder.getRemindType()) || !reminder.getIs_active()) continue;
                // The action and data are part of the intent's identity when PendingIntents are
                // matched. The extras carry what RemindAlarmService reads when the alarm fires.
                Intent intent = new Intent(context, RemindAlarmService.class)
                        .setAction("m")
                        .setData(ReminderAlarmScheduler.alarmData(reminder))
                        .putExtra("title", reminder.getTitle())
                        .putExtra("desc", "")
                        .putExtra("isCustom", reminder.getCustom())
                        .putExtra("vId", reminder.getVehicle_id())
                        .putExtra("id", reminder.getPost_id())
                        .putExtra("type", reminder.getNotifType())
                        .putExtra("startDate", reminder.getRemindDate())
                        .putExtra("periodDate", reminder.getMonthlyPeriodicTime());
                // post_id is the request code. With the same action and data, FLAG_UPDATE_CURRENT
                // reuses the existing PendingIntent and replaces its extras. FLAG_IMMUTABLE stops
                // the receiver from changing the intent.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, reminder.getPost_id(), intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                // The first alarm fires at remindDate and repeats every monthlyPeriodicTime
                // milliseconds. AlarmManager replaces an alarm already set with an equal
                // PendingIntent, so running this again sets no second alarm for the same reminder.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, reminder.getRemindDate(),
                        reminder.getMonthlyPeriodicTime(), pendingIntent);
            }
        }
    }
}
