package com.velvelio.carfriend.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velvelio.carfriend.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The one database of the older screens, cskhodroyar2.db, that every store of theirs reads and
 * writes. Backup and restore copy that single file, so it keeps no write-ahead log beside it.
 * <p>
 * Tables: profile (the car profiles), odometer (readings), invoice and cost_item (services done),
 * service_type (titles the user added; their ids start after the catalogue's), reminder, insurance,
 * inquiry (violation inquiries) and violation (their violations), bill and negative_point (the
 * traffic police's SMS answers), pricing_request and pricing_inquiry (the car price inquiries
 * and the pricing server's answers), widget and shortcut (the home screen), intro_bookmark and
 * fault_bookmark (the bookmarked components and faults), payload,
 * purchase, and setting (named values: coins, subscription times, feature flags, the SMS answers'
 * states).
 */
public final class DatabaseHolder {

    public static final String NAME = "cskhodroyar2.db";

    /** Ids of the service titles the user adds start after this; the catalogue's are below it. */
    public static final int FIRST_USER_TITLE_ID = 1001;

    public static SQLiteOpenHelper helper;
    private static Context openedWith;

    static {
        open();
    }

    private DatabaseHolder() {
    }

    /**
     * The database, opened through the application's context. A new application (as each test
     * run starts one) gets a helper of its own.
     */
    public static SQLiteDatabase db() {
        if (openedWith != BaseApplication.context) {
            open();
        }
        return helper.getWritableDatabase();
    }

    private static void open() {
        if (helper != null) {
            helper.close();
        }
        openedWith = BaseApplication.context;
        helper = new SQLiteOpenHelper(openedWith, NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE profile (id INTEGER PRIMARY KEY, name TEXT, car_id INTEGER, car_index INTEGER,"
                        + " plate_code TEXT, plate_alphabet INTEGER, plate_number TEXT, plate_region TEXT, vin TEXT,"
                        + " barcode TEXT, driving_license TEXT, daily_distance INTEGER, weekly_ask INTEGER,"
                        + " remind_with_notification INTEGER, ask_time INTEGER, default_service_odometer INTEGER,"
                        + " default_service_date INTEGER)");
                db.execSQL("CREATE TABLE odometer (id INTEGER PRIMARY KEY AUTOINCREMENT, profile_id INTEGER,"
                        + " date INTEGER, odometer INTEGER)");
                db.execSQL("CREATE TABLE invoice (id INTEGER PRIMARY KEY AUTOINCREMENT, profile_id INTEGER,"
                        + " date INTEGER, odometer INTEGER, note TEXT, cost_sum INTEGER, cost_sum_entered INTEGER)");
                db.execSQL("CREATE TABLE cost_item (id INTEGER PRIMARY KEY AUTOINCREMENT, invoice_id INTEGER,"
                        + " title_id INTEGER, title TEXT, cost INTEGER, note TEXT)");
                db.execSQL("CREATE TABLE service_type (id INTEGER PRIMARY KEY AUTOINCREMENT, profile_id INTEGER,"
                        + " title TEXT)");
                db.execSQL("INSERT INTO sqlite_sequence (name, seq) VALUES ('service_type', ?)",
                        new Object[]{FIRST_USER_TITLE_ID - 1});
                db.execSQL("CREATE TABLE reminder (id INTEGER PRIMARY KEY AUTOINCREMENT, profile_id INTEGER,"
                        + " title_id INTEGER, title TEXT, cycle_index INTEGER, cycle_type INTEGER, alarm INTEGER,"
                        + " due_value INTEGER)");
                db.execSQL("CREATE TABLE insurance (id INTEGER PRIMARY KEY AUTOINCREMENT, profile_id INTEGER,"
                        + " kind INTEGER, title TEXT, amount INTEGER, date INTEGER, reminder INTEGER)");
                db.execSQL("CREATE TABLE inquiry (id INTEGER PRIMARY KEY AUTOINCREMENT, profile_id INTEGER, date INTEGER,"
                        + " total INTEGER, count INTEGER, lp55 TEXT, lp_alphabet TEXT, lp555 TEXT, lp11 TEXT)");
                db.execSQL("CREATE TABLE violation (id INTEGER PRIMARY KEY AUTOINCREMENT, inquiry_id INTEGER, type TEXT,"
                        + " explanation TEXT, city TEXT, place TEXT, date TEXT, serial TEXT, code TEXT, bill_id TEXT,"
                        + " payment_id TEXT, tracking_code TEXT, amount INTEGER)");
                db.execSQL("CREATE TABLE bill (id INTEGER PRIMARY KEY AUTOINCREMENT, profile_id INTEGER, bill_id TEXT,"
                        + " payment_id TEXT, amount INTEGER, description TEXT, date TEXT)");
                db.execSQL("CREATE TABLE negative_point (id INTEGER PRIMARY KEY AUTOINCREMENT, profile_id INTEGER,"
                        + " message TEXT, date INTEGER)");
                db.execSQL("CREATE TABLE pricing_request (request_time INTEGER UNIQUE, car TEXT)");
                db.execSQL("CREATE TABLE pricing_inquiry (id INTEGER PRIMARY KEY AUTOINCREMENT, response TEXT)");
                db.execSQL("CREATE TABLE widget (id INTEGER PRIMARY KEY, position INTEGER)");
                db.execSQL("CREATE TABLE shortcut (position INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER UNIQUE)");
                db.execSQL("CREATE TABLE intro_bookmark (id INTEGER PRIMARY KEY)");
                db.execSQL("CREATE TABLE fault_bookmark (id INTEGER PRIMARY KEY)");
                db.execSQL("CREATE TABLE payload (payload TEXT PRIMARY KEY)");
                db.execSQL("CREATE TABLE purchase (id INTEGER PRIMARY KEY AUTOINCREMENT, product_id TEXT)");
                db.execSQL("CREATE TABLE setting (name TEXT PRIMARY KEY, value)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        helper.setWriteAheadLoggingEnabled(false);
    }

    /** The rows the query gives, each as column name to value. */
    public static List<ContentValues> rows(String sql, String... args) {
        List<ContentValues> rows = new ArrayList<>();
        try (Cursor c = db().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(c, row);
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first column of the query's first row as a number, or def when there is none (or it is null). */
    public static long number(String sql, long def, String... args) {
        try (Cursor c = db().rawQuery(sql, args)) {
            return c.moveToFirst() && !c.isNull(0) ? c.getLong(0) : def;
        }
    }

    /** The named value of the setting table, or def when none is stored. */
    public static long getLong(String name, long def) {
        return number("SELECT value FROM setting WHERE name = ?", def, name);
    }

    /** Stores a named value in the setting table. */
    public static void put(String name, Object value) {
        db().execSQL("INSERT OR REPLACE INTO setting (name, value) VALUES (?, ?)", new Object[]{name, value});
    }
}
