package com.velvelio.carfriend.data;

import com.velvelio.carfriend.db.DatabaseHolder;

/**
 * The bookmarked faults of the fault detection (table fault_bookmark), by the keys the fault's
 * page opens them with.
 */
public class BookmarkRepository {

    private static BookmarkRepository instance;

    public static synchronized BookmarkRepository getInstance() {
        if (instance == null) {
            instance = new BookmarkRepository();
        }
        return instance;
    }

    public boolean isBookmarked(int id) {
        return DatabaseHolder.number("SELECT COUNT(*) FROM fault_bookmark WHERE id = ?", 0, String.valueOf(id)) > 0;
    }

    public void add(int id) {
        DatabaseHolder.db().execSQL("INSERT OR IGNORE INTO fault_bookmark (id) VALUES (?)", new Object[]{id});
    }

    public void remove(int id) {
        DatabaseHolder.db().delete("fault_bookmark", "id = ?", new String[]{String.valueOf(id)});
    }
}
