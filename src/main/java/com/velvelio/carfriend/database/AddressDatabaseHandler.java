/*
 * Keeps a local copy of the address list, one JSON row per address, and reads it back in the order
 * it was written. Callers use the two AsyncTasks: addAddresses replaces the stored list off the
 * main thread, and getAddresses reads it there and hands the result to its callback on the main
 * thread. Both go through the one shared handler from open().
 */
package com.velvelio.carfriend.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.AddressListCallback;

import java.util.List;

/** The user's addresses as the server last sent them, for use without a connection. */
public class AddressDatabaseHandler extends DatabaseHandler {

    public AddressDatabaseHandler(Context context) {
        super(context, "addresses.db");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE addresses (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL)");
    }

    /** The list replaces the stored addresses. */
    public void replaceAll(List<AddressModel_Save> addresses) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction makes the delete and the inserts a unit: if an insert throws,
        // endTransaction runs without setTransactionSuccessful and the previous list stays; an
        // empty list clears the table.
        db.beginTransaction();
        try {
            db.delete("addresses", null, null);
            for (AddressModel_Save address : addresses) {
                ContentValues values = new ContentValues();
                values.put("data", GSON.toJson(address));
                db.insert("addresses", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<AddressModel_Save> getAll() {
        // Ordering by the autoincrement _id returns the addresses in the order replaceAll inserted
        // them.
        return readAll(getReadableDatabase().query("addresses", null, null, null, null, null, "_id"),
                AddressModel_Save.class);
    }

    private static AddressDatabaseHandler shared;

    static synchronized AddressDatabaseHandler open() {
        // The handler is rebuilt when the application context is no longer the one it was made
        // with, so every task after that uses the current context.
        if (shared == null || shared.context != BaseApplication.context) {
            shared = new AddressDatabaseHandler(BaseApplication.context);
        }
        return shared;
    }

    /** Keeps the server's address list; a missing list changes nothing. */
    public static class addAddresses extends AsyncTask<Void, Void, Void> {
        private final List<AddressModel_Save> addresses;

        public addAddresses(List<AddressModel_Save> addresses) {
            this.addresses = addresses;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A null list leaves the table as it is, unlike an empty list, which clears it.
            if (addresses != null) open().replaceAll(addresses);
            return null;
        }
    }

    public static class getAddresses extends AsyncTask<Void, Void, List<AddressModel_Save>> {
        private final AddressListCallback callback;

        public getAddresses(AddressListCallback callback) {
            this.callback = callback;
        }

        @Override
        protected List<AddressModel_Save> doInBackground(Void... voids) {
            return open().getAll();
        }

        @Override
        protected void onPostExecute(List<AddressModel_Save> addresses) {
            // Runs on the main thread, so the callback may touch views directly.
            callback.onReceive(addresses);
        }
    }
}
