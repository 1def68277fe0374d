package com.velvelio.carfriend.manager;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.velvelio.carfriend.data.PricingRecord;
import com.velvelio.carfriend.db.DatabaseHolder;

import java.util.List;

/**
 * Keeps the send-a-price screen's one record (the setting pricing_record) between visits.
 */
public class PricingManager {

    private static PricingManager instance;

    private final Gson gson = new Gson();

    public static synchronized PricingManager getInstance() {
        if (instance == null) {
            instance = new PricingManager();
        }
        return instance;
    }

    /** The record kept last, or null when none was. */
    public PricingRecord getRecord() {
        List<ContentValues> rows = DatabaseHolder.rows("SELECT value FROM setting WHERE name = ?", "pricing_record");
        return rows.isEmpty() ? null : gson.fromJson(rows.get(0).getAsString("value"), PricingRecord.class);
    }

    /** Keeps the record in place of the one kept before. */
    public void setRecord(PricingRecord record) {
        DatabaseHolder.put("pricing_record", gson.toJson(record));
    }
}
