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

    public Insurance find(int profileId, int kind) {
        return getInsurance(profileId, kind);
    }

    /** Writes the stored insurance anew; the number of rows written (0 when it is not stored yet). */
    public int update(Insurance insurance) {
        return DatabaseHolder.db().update("insurance", values(insurance), "id = ?", new String[]{String.valueOf(insurance.getId())});
    }

    /** Stores the insurance for the profile; its new id. */
    public int insert(int profileId, Insurance insurance) {
        ContentValues row = values(insurance);
        row.put("profile_id", profileId);
        row.put("kind", insurance.getKind());
        return (int) DatabaseHolder.db().insert("insurance", null, row);
    }

    private static ContentValues values(Insurance insurance) {
        ContentValues row = new ContentValues();
        row.put("title", insurance.getTitle());
        row.put("amount", insurance.getAmount());
        row.put("date", insurance.getDate());
        row.put("reminder", insurance.isReminder() ? 1 : 0);
        return row;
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
