package com.velvelio.carfriend.data;

import android.content.ContentValues;

import com.velvelio.carfriend.db.DatabaseHolder;

import java.util.List;

/**
 * The faults of the fault detection that the user marked (bookmarked on their page, table
 * fault_bookmark), which the fault detection list shows marked.
 */
public class ProgressStore {

    /**
     * The list numbers a fault by its place in the table minus 2, its page by that place minus 7
     * (the key the bookmark is kept under), so a list id is the bookmark's key plus 5.
     */
    private static final int KEY_TO_LIST_ID = 5;

    private static ProgressStore instance;

    public static synchronized ProgressStore getInstance() {
        if (instance == null) {
            instance = new ProgressStore();
        }
        return instance;
    }

    /** The list ids of the marked faults, ascending. */
    public int[] getMechanicProgress() {
        List<ContentValues> rows = DatabaseHolder.rows("SELECT id FROM fault_bookmark ORDER BY id");
        int[] ids = new int[rows.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = rows.get(i).getAsInteger("id") + KEY_TO_LIST_ID;
        }
        return ids;
    }
}
