/*
 * Stores kilometre readings locally as JSON with an updated flag, so readings can be sent to the
 * server later. addKilometer writes a reading through save, which merges it into the stored
 * reading of the same id or inserts it, and checkUpdateKmNeeded lists the readings whose flag is
 * still 0.
 */
package com.velvelio.carfriend.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.database.model.KilometerModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.KilometerListCallback;

import java.util.List;

/** Kilometre readings; a reading is "updated" once the server has it. */
public class KilometerDatabaseHandler extends DatabaseHandler {

    public KilometerDatabaseHandler(Context context) {
        super(context, "kilometers.db");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE kilometers (id INTEGER PRIMARY KEY AUTOINCREMENT, updated INTEGER NOT NULL DEFAULT 0, "
                + "data TEXT NOT NULL)");
    }

    /**
     * A reading without id is added (and gets one). A reading with the id of a stored one
     * changes it: its values replace the stored ones, the values it lacks stay.
     */
    public KilometerModel_Save save(KilometerModel_Save reading) {
        SQLiteDatabase db = getWritableDatabase();
        if (reading.getId() != null) {
            KilometerModel_Save stored = readFirst(db.query("kilometers", null, "id = ?",
                    new String[]{String.valueOf(reading.getId())}, null, null, null), KilometerModel_Save.class);
            // merge keeps the reading's values and fills each null one from the stored reading, so
            // a partial reading does not wipe stored fields.
            if (stored != null) reading = merge(reading, stored, KilometerModel_Save.class);
        }
        ContentValues values = new ContentValues();
        values.put("updated", reading.getUpdated() ? 1 : 0);
        values.put("data", GSON.toJson(reading));
        // An update by id is tried first; a reading without id, or with an id that no row has,
        // falls through to an insert.
        if (reading.getId() == null || db.update("kilometers", values, "id = ?",
                new String[]{String.valueOf(reading.getId())}) == 0) {
            // A given id is kept for the new row instead of a fresh autoincrement one.
            if (reading.getId() != null) values.put("id", reading.getId());
            long id = db.insert("kilometers", null, values);
            reading.setId((int) id);
            // The data JSON was written before the row id was known, so it is written again with
            // the id. Example: a reading without id is inserted as row 5, gets id 5, and its
            // stored JSON then holds id 5.
            values.put("data", GSON.toJson(reading));
            db.update("kilometers", values, "id = ?", new String[]{String.valueOf(id)});
        }
        return reading;
    }

    public List<KilometerModel_Save> getNotUpdated() {
        // The updated column mirrors the reading's flag at its last save, so only readings not yet
        // marked as on the server are listed, lowest id first.
        return readAll(getReadableDatabase().query("kilometers", null, "updated = 0", null, null, null, "id"),
                KilometerModel_Save.class);
    }

    private static KilometerDatabaseHandler shared;

    static synchronized KilometerDatabaseHandler open() {
        if (shared == null || shared.context != BaseApplication.context) {
            shared = new KilometerDatabaseHandler(BaseApplication.context);
        }
        return shared;
    }

    /** The readings the server does not have yet. */
    public static class checkUpdateKmNeeded extends AsyncTask<Void, Void, List<KilometerModel_Save>> {
        private final KilometerListCallback callback;

        public checkUpdateKmNeeded(KilometerListCallback callback) {
            this.callback = callback;
        }

        @Override
        protected List<KilometerModel_Save> doInBackground(Void... voids) {
            return open().getNotUpdated();
        }

        @Override
        protected void onPostExecute(List<KilometerModel_Save> readings) {
            callback.onReceive(readings);
        }
    }

    public static class addKilometer extends AsyncTask<Void, Void, Void> {
        private final KilometerModel_Save reading;

        public addKilometer(KilometerModel_Save reading) {
            this.reading = reading;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            open().save(reading);
            return null;
        }
    }
}
