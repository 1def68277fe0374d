package com.velvelio.carfriend.data;

import android.content.ContentValues;

import com.velvelio.carfriend.db.DatabaseHolder;
import com.velvelio.carfriend.model.InquiryData;

import java.util.List;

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

    /** The profile's latest inquiry, or null when none is stored. */
    public InquiryData load(int profileId) {
        List<ContentValues> rows = DatabaseHolder.rows("SELECT * FROM inquiry WHERE profile_id = ? ORDER BY id DESC LIMIT 1",
                String.valueOf(profileId));
        return rows.isEmpty() ? null : new InquiryData(rows.get(0));
    }

    public InquiryData getInquiry(int profileId) {
        return load(profileId);
    }

    public InquiryData get(int profileId) {
        return load(profileId);
    }

    /** Stores the inquiry as the profile's latest and gives it its id. */
    public void save(int profileId, InquiryData inquiry) {
        ContentValues row = inquiry.toValues();
        row.put("profile_id", profileId);
        inquiry.setId((int) DatabaseHolder.db().insert("inquiry", null, row));
    }
}
