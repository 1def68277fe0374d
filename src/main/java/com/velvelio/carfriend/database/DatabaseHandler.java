package com.velvelio.carfriend.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the handlers: one SQLite file each, whose tables keep a few key columns for lookups and
 * the whole model as JSON in the column "data".
 */
abstract class DatabaseHandler extends SQLiteOpenHelper {

    static final Gson GSON = new Gson();

    final Context context;

    DatabaseHandler(Context context, String name) {
        super(context, name, null, 1);
        this.context = context;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The models of the "data" column of every row, in row order. */
    static <T> List<T> readAll(Cursor cursor, Class<T> type) {
        List<T> list = new ArrayList<>();
        try {
            int column = cursor.getColumnIndexOrThrow("data");
            while (cursor.moveToNext()) list.add(GSON.fromJson(cursor.getString(column), type));
        } finally {
            cursor.close();
        }
        return list;
    }

    static <T> T readFirst(Cursor cursor, Class<T> type) {
        List<T> list = readAll(cursor, type);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Updates the rows matching where, or inserts one row when none matches. */
    static void upsert(SQLiteDatabase db, String table, ContentValues values, String where, String... args) {
        if (db.update(table, values, where, args) == 0) db.insert(table, null, values);
    }

    /** A copy of fresh with each value that fresh lacks taken from kept (e.g. a vehicle's local image paths). */
    static <T> T merge(T fresh, Object kept, Class<T> type) {
        if (kept == null) return fresh;
        JsonObject target = GSON.toJsonTree(fresh).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : GSON.toJsonTree(kept).getAsJsonObject().entrySet()) {
            if (!target.has(entry.getKey()) || target.get(entry.getKey()).isJsonNull()) {
                target.add(entry.getKey(), entry.getValue());
            }
        }
        return GSON.fromJson(target, type);
    }
}
