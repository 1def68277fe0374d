/*
 * Keeps the traffic fines of each inquiry in violations.db, one JSON row per fine, tagged with the
 * plate's barcode and the inquiry time. The saveViolations task stamps the current time and calls
 * saveInquiry, which replaces that barcode's earlier fines in one transaction. The
 * getLastViolations task reads back the rows of the newest inquiry across all barcodes. Both tasks
 * use the shared handler from open and report to a ViolationsCallback on the main thread.
 */
package com.velvelio.carfriend.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.database.model.VioInquiryItem;
import com.velvelio.carfriend.mvvm.viewModel.callback.ViolationsCallback;

import java.util.List;

/** The fines of the inquiries, per barcode; the last inquiry is the one shown again later. */
public class ViolationDatabaseHandler extends DatabaseHandler {

    public ViolationDatabaseHandler(Context context) {
        super(context, "violations.db");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The barcode column is not unique: one inquiry adds one row per fine. inquiry_date is a
        // column of its own so that getLast can select on it.
        db.execSQL("CREATE TABLE violations (_id INTEGER PRIMARY KEY AUTOINCREMENT, barcode TEXT, "
                + "inquiry_date INTEGER NOT NULL, data TEXT NOT NULL)");
    }

    /** The fines of one inquiry replace the earlier ones of the same barcode. */
    public void saveInquiry(List<VioInquiryItem> items, String barcode, long inquiryDate) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and the inserts commit together. If any step throws, endTransaction runs
        // without setTransactionSuccessful, so everything rolls back and the barcode's earlier
        // fines stay.
        db.beginTransaction();
        try {
            db.delete("violations", "barcode = ?", new String[]{barcode});
            for (VioInquiryItem item : items) {
                // The passed items are changed in place, so the caller's list carries the barcode
                // and date it was saved with.
                item.setBarcode(barcode);
                item.setInquiryDate(inquiryDate);
                ContentValues values = new ContentValues();
                values.put("barcode", barcode);
                values.put("inquiry_date", inquiryDate);
                values.put("data", GSON.toJson(item));
                db.insert("violations", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The fines of the latest inquiry. */
    public List<VioInquiryItem> getLast() {
        // The subquery takes the newest date over all barcodes. For example, with barcode A saved
        // at 1000 and B at 2000, only B's rows come back, in insertion order. An empty table gives
        // a NULL maximum and no rows. An inquiry saved with an empty list removes its barcode's
        // rows and adds none, so the newest remaining date wins.
        return readAll(getReadableDatabase().rawQuery("SELECT data FROM violations WHERE inquiry_date = "
                + "(SELECT MAX(inquiry_date) FROM violations) ORDER BY _id", null), VioInquiryItem.class);
    }

    private static ViolationDatabaseHandler shared;

    static synchronized ViolationDatabaseHandler open() {
        if (shared == null || shared.context != BaseApplication.context) {
            shared = new ViolationDatabaseHandler(BaseApplication.context);
        }
        return shared;
    }

    /** Saves the fines of an inquiry made now and hands them back. */
    public static class saveViolations extends AsyncTask<Void, Void, List<VioInquiryItem>> {
        private final List<VioInquiryItem> items;
        private final String barcode;
        private final ViolationsCallback callback;

        public saveViolations(List<VioInquiryItem> items, String barcode, ViolationsCallback callback) {
            this.items = items;
            this.barcode = barcode;
            this.callback = callback;
        }

        @Override
        protected List<VioInquiryItem> doInBackground(Void... voids) {
            // The time is taken on the background thread, just before the save.
            open().saveInquiry(items, barcode, System.currentTimeMillis());
            return items;
        }

        @Override
        protected void onPostExecute(List<VioInquiryItem> saved) {
            // The callback is optional here. It gets the same list objects, now stamped.
            if (callback != null) callback.onReceive(saved);
        }
    }

    public static class getLastViolations extends AsyncTask<Void, Void, List<VioInquiryItem>> {
        private final ViolationsCallback callback;

        public getLastViolations(ViolationsCallback callback) {
            this.callback = callback;
        }

        @Override
        protected List<VioInquiryItem> doInBackground(Void... voids) {
            return open().getLast();
        }

        @Override
        protected void onPostExecute(List<VioInquiryItem> items) {
            // Unlike saveViolations, this calls the callback without a null check.
            callback.onReceive(items);
        }
    }
}
