package com.velvelio.carfriend.data;

import com.velvelio.carfriend.db.DatabaseHolder;

/**
 * The stored violation inquiries (table inquiry).
 */
public class ExtraCountStore {

    private static ExtraCountStore instance;

    public static synchronized ExtraCountStore getInstance() {
        if (instance == null) {
            instance = new ExtraCountStore();
        }
        return instance;
    }

    /** How many inquiries are stored. */
    public int getCount() {
        return (int) DatabaseHolder.number("SELECT COUNT(*) FROM inquiry", 0);
    }
}
