package com.velvelio.carfriend.data;

import android.content.ContentValues;

import com.velvelio.carfriend.db.DatabaseHolder;
import com.velvelio.carfriend.model.Insurance;

import java.util.List;

/**
 * The insurances of the profiles (table insurance), one of each kind (1 third party, 2 body) per
 * profile.
 */
public class InsuranceStore {

    private static InsuranceStore instance;

    public static synchronized InsuranceStore getInstance() {
        if (instance == null) {
            instance = new InsuranceStore();
        }
        return instance;
    }

    /** The profile's insurance of that kind, or null when none is stored. */
    public Insurance getInsurance(int profileId, int kind) {
        List<ContentValues> rows = DatabaseHolder.rows("SELECT * FROM insurance WHERE profile_id = ? AND kind = ?",
                String.valueOf(profileId), String.valueOf(kind));
        if (rows.isEmpty()) {
            return null;
        }
        ContentValues row = rows.get(0);
        return new Insurance(row.getAsInteger("id"), row.getAsString("title"), row.getAsInteger("amount"),
                row.getAsLong("date"), row.getAsInteger("reminder") != 0, kind);
    }
}
