/*
 * Reads, adds and removes home-screen shortcut ids in the shortcut table of the database
 * DatabaseHolder gives, with getShortcutIds ordering them by the position column.
 */
package com.velvelio.carfriend.database;

import android.content.ContentValues;

import com.velvelio.carfriend.db.DatabaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The shortcuts on the home screen (table shortcut): their ids, in the order they were added.
 */
public class ShortcutManager {

    private static ShortcutManager instance;

    public static synchronized ShortcutManager getInstance() {
        if (instance == null) {
            instance = new ShortcutManager();
        }
        return instance;
    }

    public List<Integer> getShortcutIds() {
        List<Integer> ids = new ArrayList<>();
        // Ordered by position, not by id.
        for (ContentValues row : DatabaseHolder.rows("SELECT id FROM shortcut ORDER BY position")) {
            ids.add(row.getAsInteger("id"));
        }
        return ids;
    }

    public void addShortcut(int id) {
        // OR IGNORE turns an insert that would break a table constraint, such as a repeated id,
        // into a silent no-op.
        DatabaseHolder.db().execSQL("INSERT OR IGNORE INTO shortcut (id) VALUES (?)", new Object[]{id});
    }

    public void removeShortcut(int id) {
        // Removing an id that is not stored deletes nothing and raises no error.
        DatabaseHolder.db().delete("shortcut", "id = ?", new String[]{String.valueOf(id)});
    }
}
