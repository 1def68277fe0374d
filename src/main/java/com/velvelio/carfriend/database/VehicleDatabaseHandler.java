/*
 * Stores the user's vehicles in vehicles.db, with one row per uuid holding the vehicle as JSON,
 * ordered by _id. Instance methods read and write rows. The static AsyncTask classes call them on
 * a worker thread through the shared handler from open() and pass results to callbacks on the main
 * thread. addVehiclesList replaces the whole table with the server's list, and updateVehicleUUID
 * swaps old vehicles for the server's one of the same name; both carry local values across through
 * merge. find and sameName do the matching, and ReminderDatabaseHandler also uses sameName to move
 * reminders.
 */
package com.velvelio.carfriend.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleListCallback;

import java.util.ArrayList;
import java.util.List;

/** The user's vehicles, kept by uuid in the order they were first saved. */
public class VehicleDatabaseHandler extends DatabaseHandler {

    public VehicleDatabaseHandler(Context context) {
        super(context, "vehicles.db");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE uuid gives each vehicle a single row, while rows with a null uuid do not
        // conflict with each other.
        db.execSQL("CREATE TABLE vehicles (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT UNIQUE, data TEXT NOT NULL)");
    }

    public void save(VehicleModel_Save vehicle) {
        ContentValues values = new ContentValues();
        values.put("uuid", vehicle.getUuid());
        values.put("data", GSON.toJson(vehicle));
        // The row is matched by uuid with exact case, unlike find, which ignores case.
        upsert(getWritableDatabase(), "vehicles", values, "uuid = ?", vehicle.getUuid());
    }

    public List<VehicleModel_Save> getAll() {
        return readAll(getReadableDatabase().query("vehicles", null, null, null, null, null, "_id"),
                VehicleModel_Save.class);
    }

    public VehicleModel_Save get(String uuid) {
        return readFirst(getReadableDatabase().query("vehicles", null, "uuid = ?", new String[]{uuid},
                null, null, null), VehicleModel_Save.class);
    }

    public void delete(String uuid) {
        getWritableDatabase().delete("vehicles", "uuid = ?", new String[]{uuid});
    }

    private static VehicleDatabaseHandler shared;

    /** The handler of the running application, opened once. */
    static synchronized VehicleDatabaseHandler open() {
        // The shared handler is rebuilt when BaseApplication.context is not the object it was made
        // with.
        if (shared == null || shared.context != BaseApplication.context) {
            shared = new VehicleDatabaseHandler(BaseApplication.context);
        }
        return shared;
    }

    /** The stored vehicle with this uuid, or null. */
    public static class getVehiclesIdFromUUID extends AsyncTask<Void, Void, VehicleModel_Save> {
        private final String uuid;
        private final VehicleCallback callback;

        public getVehiclesIdFromUUID(String uuid, VehicleCallback callback) {
            this.uuid = uuid;
            this.callback = callback;
        }

        @Override
        protected VehicleModel_Save doInBackground(Void... voids) {
            return open().get(uuid);
        }

        @Override
        protected void onPostExecute(VehicleModel_Save vehicle) {
            // The callback must be set, as it is called without a check, and it gets null when no
            // vehicle has the uuid.
            callback.onReceive(vehicle);
        }
    }

    public static class getVehicles extends AsyncTask<Void, Void, List<VehicleModel_Save>> {
        private final VehicleListCallback callback;

        public getVehicles(VehicleListCallback callback) {
            this.callback = callback;
        }

        @Override
        protected List<VehicleModel_Save> doInBackground(Void... voids) {
            return open().getAll();
        }

        @Override
        protected void onPostExecute(List<VehicleModel_Save> vehicles) {
            callback.onReceive(vehicles);
        }
    }

    /** Saves a new or changed vehicle and hands it back. */
    public static class addVehicle extends AsyncTask<Void, Void, VehicleModel_Save> {
        private final VehicleModel_Save vehicle;
        private final VehicleCallback callback;

        public addVehicle(VehicleModel_Save vehicle, VehicleCallback callback) {
            this.vehicle = vehicle;
            this.callback = callback;
        }

        @Override
        protected VehicleModel_Save doInBackground(Void... voids) {
            open().save(vehicle);
            return vehicle;
        }

        @Override
        protected void onPostExecute(VehicleModel_Save saved) {
            // The callback is optional for this task.
            if (callback != null) callback.onReceive(saved);
        }
    }

    public static class deleteVehicle extends AsyncTask<Void, Void, Void> {
        private final VehicleModel_Save vehicle;

        public deleteVehicle(VehicleModel_Save vehicle) {
            this.vehicle = vehicle;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            open().delete(vehicle.getUuid());
            return null;
        }
    }

    /**
     * The server's list becomes the stored list. Each vehicle keeps what only this device knows
     * (image paths, parked position) from the local copy of the same uuid.
     */
    public static class addVehiclesList extends AsyncTask<Void, Void, List<VehicleModel_Save>> {
        private final List<VehicleModel_Save> serverVehicles;
        private final List<VehicleModel_Save> localVehicles;
        private final VehicleListCallback callback;

        public addVehiclesList(List<VehicleModel_Save> serverVehicles, List<VehicleModel_Save> localVehicles,
                               VehicleListCallback callback) {
            this.serverVehicles = serverVehicles;
            this.localVehicles = localVehicles;
            this.callback = callback;
        }

        @Override
        protected List<VehicleModel_Save> doInBackground(Void... voids) {
            VehicleDatabaseHandler handler = open();
            // The stored rows are read before the table is cleared so they can still be merged
            // from.
            List<VehicleModel_Save> stored = handler.getAll();
            List<VehicleModel_Save> result = new ArrayList<>();
            SQLiteDatabase db = handler.getWritableDatabase();
            // An exception before setTransactionSuccessful ends the transaction uncommitted, so
            // the clearing of the table is rolled back.
            db.beginTransaction();
            try {
                db.delete("vehicles", null, null);
                // A null server list leaves the table empty and gives an empty result.
                if (serverVehicles != null) {
                    for (VehicleModel_Save vehicle : serverVehicles) {
                        // The local list passed in is preferred over the stored rows as the source
                        // of local values. When neither holds the uuid, merge receives null.
                        VehicleModel_Save kept = find(localVehicles, vehicle.getUuid());
                        if (kept == null) kept = find(stored, vehicle.getUuid());
                        VehicleModel_Save merged = merge(vehicle, kept, VehicleModel_Save.class);
                        handler.save(merged);
                        result.add(merged);
                    }
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // The result is in server order, the same order the rows were inserted in.
            return result;
        }

        @Override
        protected void onPostExecute(List<VehicleModel_Save> vehicles) {
            callback.onReceive(vehicles);
        }
    }

    /**
     * After a vehicle of the previous database was sent to the server, the stored vehicle of the
     * same name is replaced by the server's one (new uuid), keeping its local values.
     */
    public static class updateVehicleUUID extends AsyncTask<Void, Void, Void> {
        private final List<VehicleModel_Save> oldVehicles;
        private final VehicleModel_Save newVehicle;

        public updateVehicleUUID(List<VehicleModel_Save> oldVehicles, VehicleModel_Save newVehicle) {
            this.oldVehicles = oldVehicles;
            this.newVehicle = newVehicle;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            VehicleDatabaseHandler handler = open();
            // Several old vehicles may share the name. Each is deleted, and the new vehicle is
            // saved merged with it, so with two matches the second save goes to the same new uuid.
            for (VehicleModel_Save old : sameName(oldVehicles, newVehicle)) {
                // The stored row is the source of local values. The list entry is used only when
                // no row has that uuid.
                VehicleModel_Save stored = handler.get(old.getUuid());
                // The old row must be deleted first because the new vehicle has a different uuid,
                // so saving it would not touch the old row.
                handler.delete(old.getUuid());
                handler.save(merge(newVehicle, stored != null ? stored : old, VehicleModel_Save.class));
            }
            return null;
        }
    }

    static VehicleModel_Save find(List<VehicleModel_Save> vehicles, String uuid) {
        // A null list or uuid gives null. So does a vehicle whose own uuid is null, since
        // equalsIgnoreCase(null) is false.
        if (vehicles == null || uuid == null) return null;
        for (VehicleModel_Save vehicle : vehicles) {
            // Case is ignored, so "AB12" matches "ab12".
            if (uuid.equalsIgnoreCase(vehicle.getUuid())) return vehicle;
        }
        return null;
    }

    /** The old vehicles that have the new vehicle's name, and a uuid other than its own. */
    static List<VehicleModel_Save> sameName(List<VehicleModel_Save> oldVehicles, VehicleModel_Save newVehicle) {
        List<VehicleModel_Save> list = new ArrayList<>();
        // A null list, a null new vehicle or a new vehicle without a name gives an empty list.
        if (oldVehicles == null || newVehicle == null || newVehicle.getName() == null) return list;
        for (VehicleModel_Save old : oldVehicles) {
            // Names compare exactly, case included. Old vehicles with a null uuid or with the new
            // vehicle's own uuid are left out, so a vehicle is never matched to itself.
            if (newVehicle.getName().equals(old.getName()) && old.getUuid() != null
                    && !old.getUuid().equals(newVehicle.getUuid())) {
                list.add(old);
            }
        }
        return list;
    }
}
