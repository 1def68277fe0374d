/*
 * Caches vendors in vendors.db, one row per uuid holding the whole vendor as JSON. The addVendors
 * task writes a list on a background thread. The getVendor task reads one vendor back and hands it
 * to a VendorCallback. Both tasks go through the one handler that open keeps for the current
 * application context.
 */
package com.velvelio.carfriend.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.database.model.VendorModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.VendorCallback;

import java.util.List;

/** Vendors the server sent, kept by uuid so a vendor opens again without a request. */
public class VendorDatabaseHandler extends DatabaseHandler {

    public VendorDatabaseHandler(Context context) {
        super(context, "vendors.db");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE check on uuid compares text exactly. The data column holds the whole model as
        // JSON, so new model fields need no schema change.
        db.execSQL("CREATE TABLE vendors (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT UNIQUE, data TEXT NOT NULL)");
    }

    public void save(VendorModel_Save vendor) {
        ContentValues values = new ContentValues();
        values.put("uuid", vendor.getUuid());
        values.put("data", GSON.toJson(vendor));
        // The uuid is both the stored column and the match argument, so saving a vendor already
        // present targets its row instead of adding another.
        upsert(getWritableDatabase(), "vendors", values, "uuid = ?", vendor.getUuid());
    }

    public VendorModel_Save get(String uuid) {
        // NOCASE folds only ASCII letters, so "Ab12" finds a row saved as "ab12".
        return readFirst(getReadableDatabase().query("vendors", null, "uuid = ? COLLATE NOCASE",
                new String[]{uuid}, null, null, null), VendorModel_Save.class);
    }

    private static VendorDatabaseHandler shared;

    /**
     * This is synchronized so that tasks running at once share one handler. A different
     * application context, as a new process or test run brings, gets a handler of its own.
     */
    static synchronized VendorDatabaseHandler open() {
        if (shared == null || shared.context != BaseApplication.context) {
            shared = new VendorDatabaseHandler(BaseApplication.context);
        }
        return shared;
    }

    /** Saves the vendors that have a uuid. */
    public static class addVendors extends AsyncTask<Void, Void, Void> {
        private final List<VendorModel_Save> vendors;

        public addVendors(List<VendorModel_Save> vendors) {
            this.vendors = vendors;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            VendorDatabaseHandler handler = open();
            for (VendorModel_Save vendor : vendors) {
                // Vendors without a uuid are skipped, since uuid is the only key they could be
                // found by again.
                if (vendor.getUuid() != null) handler.save(vendor);
            }
            return null;
        }
    }

    /** The stored vendor with this uuid (case ignored), or null. */
    public static class getVendor extends AsyncTask<Void, Void, VendorModel_Save> {
        private final String uuid;
        private final VendorCallback callback;

        public getVendor(String uuid, VendorCallback callback) {
            this.uuid = uuid;
            this.callback = callback;
        }

        @Override
        protected VendorModel_Save doInBackground(Void... voids) {
            // A null uuid gives null without a query.
            return uuid == null ? null : open().get(uuid);
        }

        @Override
        protected void onPostExecute(VendorModel_Save vendor) {
            // This runs on the main thread and passes null when no row matched. The callback is
            // used without a null check, so it must be given.
            callback.onReceive(vendor);
        }
    }
}
