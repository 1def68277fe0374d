package com.velvelio.carfriend.manager;

import com.velvelio.carfriend.db.DatabaseHolder;

/**
 * The developer payloads of the purchases this app started (table payload), by which a purchase
 * coming back is checked.
 */
public class PayloadStore {

    private static PayloadStore instance;

    public static synchronized PayloadStore getInstance() {
        if (instance == null) {
            instance = new PayloadStore();
        }
        return instance;
    }

    public void savePayload(String payload) {
        DatabaseHolder.db().execSQL("INSERT OR IGNORE INTO payload (payload) VALUES (?)", new Object[]{payload});
    }

    public boolean hasPayload(String payload) {
        return DatabaseHolder.number("SELECT COUNT(*) FROM payload WHERE payload = ?", 0, payload) > 0;
    }
}
