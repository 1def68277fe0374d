package com.velvelio.carfriend.database;

import android.content.ContentValues;

import com.velvelio.carfriend.db.DatabaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The widgets of the home screen (table widget): their ids (1 to 6) and the order they show in.
 */
public class WidgetManager {

    private static WidgetManager instance;

    public static synchronized WidgetManager getInstance() {
        if (instance == null) {
            instance = new WidgetManager();
        }
        return instance;
    }

    /** The widget ids in order. */
    public List<Integer> getWidgetIds() {
        List<Integer> ids = new ArrayList<>();
        for (ContentValues row : DatabaseHolder.rows("SELECT id FROM widget ORDER BY position, id")) {
            ids.add(row.getAsInteger("id"));
        }
        return ids;
    }

    public void addWidget(int id, int position) {
        updateWidget(id, position);
    }

    /** Stores the widget at the position, in place of what the widget had. */
    public void updateWidget(int id, int position) {
        DatabaseHolder.db().execSQL("INSERT OR REPLACE INTO widget (id, position) VALUES (?, ?)", new Object[]{id, position});
    }

    /** The widget no longer shows on the home screen. */
    public void removeWidget(int id) {
        DatabaseHolder.db().delete("widget", "id = ?", new String[]{String.valueOf(id)});
    }
}
