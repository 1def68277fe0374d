package com.velvelio.carfriend.c;

import android.content.ContentValues;

import com.velvelio.carfriend.db.DatabaseHolder;

/**
 * The negative points of the car profiles' driving licences, kept as the traffic police's SMS
 * answers give them (table negative_point, the whole text with the time it came).
 */
public class NegativePointStore {

    private static NegativePointStore instance;

    public static synchronized NegativePointStore getInstance() {
        if (instance == null) {
            instance = new NegativePointStore();
        }
        return instance;
    }

    public void save(int profileId, String message) {
        ContentValues row = new ContentValues();
        row.put("profile_id", profileId);
        row.put("message", message);
        row.put("date", System.currentTimeMillis());
        DatabaseHolder.db().insert("negative_point", null, row);
    }
}
