/*
 * Reads and writes the bookmark set through DatabaseHolder's shared database, one row per
 * bookmarked id, and hands the store out as one lazily made shared instance.
 */
package com.velvelio.carfriend.store;

import android.content.ContentValues;

import com.velvelio.carfriend.db.DatabaseHolder;

import java.util.List;

/**
 * The bookmarked entries of the component introduction (table intro_bookmark), by their 1-based ids.
 */
public class IntroStateStore {

    private static IntroStateStore instance;

    /**
     * Synchronized so that threads calling at the same moment still end up sharing a single
     * instance.
     */
    public static synchronized IntroStateStore getInstance() {
        if (instance == null) {
            instance = new IntroStateStore();
        }
        return instance;
    }

    /** The bookmarked ids, ascending. */
    public int[] getBookmarks() {
        List<ContentValues> rows = DatabaseHolder.rows("SELECT id FROM intro_bookmark ORDER BY id");
        int[] ids = new int[rows.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = rows.get(i).getAsInteger("id");
        }
        return ids;
    }

    public boolean isBookmarked(int id) {
        // True when at least one row holds the id.
        return DatabaseHolder.number("SELECT COUNT(*) FROM intro_bookmark WHERE id = ?", 0, String.valueOf(id)) > 0;
    }

    public void addBookmark(int id) {
        // OR IGNORE turns an insert that conflicts with a constraint, such as a repeated id under
        // a unique key, into a silent no-op instead of an error.
        DatabaseHolder.db().execSQL("INSERT OR IGNORE INTO intro_bookmark (id) VALUES (?)", new Object[]{id});
    }

    public void removeBookmark(int id) {
        DatabaseHolder.db().delete("intro_bookmark", "id = ?", new String[]{String.valueOf(id)});
    }

    public void clearBookmarks() {
        // A null where clause deletes every row, clearing all bookmarks.
        DatabaseHolder.db().delete("intro_bookmark", null, null);
    }
}
