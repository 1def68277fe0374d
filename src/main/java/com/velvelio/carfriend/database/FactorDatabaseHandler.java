/*
 * Stores vehicle expenses in a local SQLite file, one JSON row per factor tagged with its
 * vehicle's uuid, and reads them back per vehicle. Adding only ever inserts; getVehicleFactors
 * groups a vehicle's factors by title, and updateVehicleIdOfFactors re-points rows from old
 * vehicle uuids to the uuid of a vehicle the server returned. All work runs in AsyncTasks through
 * the shared handler from open().
 */
package com.velvelio.carfriend.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.database.model.FactorModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;

import com.velvelio.carfriend.mvvm.viewModel.callback.FactorsListCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The expenses (factors) of the vehicles, kept with the uuid of their vehicle. */
public class FactorDatabaseHandler extends DatabaseHandler {

    public FactorDatabaseHandler(Context context) {
        super(context, "factors.db");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE factors (_id INTEGER PRIMARY KEY AUTOINCREMENT, vehicle_uuid TEXT, data TEXT NOT NULL)");
    }

    public void save(FactorModel_Save factor, String vehicleUuid) {
        ContentValues values = new ContentValues();
        values.put("vehicle_uuid", vehicleUuid);
        values.put("data", GSON.toJson(factor));
        // Each call adds a row, so saving the same factor twice stores it twice.
        getWritableDatabase().insert("factors", null, values);
    }

    public List<FactorModel_Save> getFactors(String vehicleUuid) {
        // Rows come in insertion order, which getVehicleFactors keeps inside each group.
        return readAll(getReadableDatabase().query("factors", null, "vehicle_uuid = ?",
                new String[]{vehicleUuid}, null, null, "_id"), FactorModel_Save.class);
    }

    private static FactorDatabaseHandler shared;

    static synchronized FactorDatabaseHandler open() {
        if (shared == null || shared.context != BaseApplication.context) {
            shared = new FactorDatabaseHandler(BaseApplication.context);
        }
        return shared;
    }

    public static class saveFactors extends AsyncTask<Void, Void, Void> {
        private final List<FactorModel_Save> factors;
        private final String vehicleUuid;

        public saveFactors(List<FactorModel_Save> factors, String vehicleUuid) {
            this.factors = factors;
            this.vehicleUuid = vehicleUuid;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            FactorDatabaseHandler handler = open();
            // Each factor is its own insert outside any transaction, so a failure part-way keeps
            // the factors already written.
            for (FactorModel_Save factor : factors) handler.save(factor, vehicleUuid);
            return null;
        }
    }

    /** The factors of a vehicle grouped by title, each group in the order the factors were added. */
    public static class getVehicleFactors extends AsyncTask<Void, Void, List<List<FactorModel_Save>>> {
        private final String vehicleUuid;
        private final FactorsListCallback callback;

        public getVehicleFactors(String vehicleUuid, FactorsListCallback callback) {
            this.vehicleUuid = vehicleUuid;
            this.callback = callback;
        }

        @Override
        protected List<List<FactorModel_Save>> doInBackground(Void... voids) {
            // A LinkedHashMap keeps the groups in the order in which each title first appears.
            Map<String, List<FactorModel_Save>> groups = new LinkedHashMap<>();
            for (FactorModel_Save factor : open().getFactors(vehicleUuid)) {
                List<FactorModel_Save> group = groups.get(factor.getTitle());
                // Example: titles fuel, oil, fuel give [[fuel, fuel], [oil]]; factors with a null
                // title share one group of their own.
                if (group == null) groups.put(factor.getTitle(), group = new ArrayList<>());
                group.add(factor);
            }
            return new ArrayList<>(groups.values());
        }

        @Override
        protected void onPostExecute(List<List<FactorModel_Save>> groups) {
            // Delivered on the main thread; a vehicle without factors gives an empty list.
            callback.onReceive(groups);
        }
    }

    public static class deleteAllVehicleFactor extends AsyncTask<Void, Void, Void> {
        private final String vehicleUuid;

        public deleteAllVehicleFactor(String vehicleUuid) {
            this.vehicleUuid = vehicleUuid;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Removes all of the vehicle's factors at once; a uuid with no rows deletes nothing.
            open().getWritableDatabase().delete("factors", "vehicle_uuid = ?", new String[]{vehicleUuid});
            return null;
        }
    }

    /** Moves the factors of the old vehicle of the same name to the vehicle the server returned. */
    public static class updateVehicleIdOfFactors extends AsyncTask<Void, Void, Void> {
        private final List<VehicleModel_Save> oldVehicles;
        private final VehicleModel_Save newVehicle;

        public updateVehicleIdOfFactors(List<VehicleModel_Save> oldVehicles, VehicleModel_Save newVehicle) {
            this.oldVehicles = oldVehicles;
            this.newVehicle = newVehicle;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ContentValues values = new ContentValues();
            values.put("vehicle_uuid", newVehicle.getUuid());
            // Each vehicle that VehicleDatabaseHandler.sameName picks from the old list has its
            // rows moved to the new uuid; only the vehicle_uuid lookup column changes, the data
            // JSON is not rewritten.
            for (VehicleModel_Save old : VehicleDatabaseHandler.sameName(oldVehicles, newVehicle)) {
                open().getWritableDatabase().update("factors", values, "vehicle_uuid = ?", new String[]{old.getUuid()});
            }
            return null;
        }
    }
}
