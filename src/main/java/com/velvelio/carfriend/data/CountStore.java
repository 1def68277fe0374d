package com.velvelio.carfriend.data;

import com.velvelio.carfriend.db.DatabaseHolder;

/**
 * How many odometer readings are stored: with the invoice and inquiry counts, one of the counts
 * that tell whether the database holds any of the user's records yet.
 */
public class CountStore {

    private static CountStore instance;

    public static synchronized CountStore getInstance() {
        if (instance == null) {
            instance = new CountStore();
        }
        return instance;
    }

    public int getCount() {
        return (int) DatabaseHolder.number("SELECT COUNT(*) FROM odometer", 0);
    }
}
