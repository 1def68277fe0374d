package com.velvelio.carfriend.data;

import android.content.ContentValues;

import com.velvelio.carfriend.db.DatabaseHolder;
import com.velvelio.carfriend.h.ViolationData;
import com.velvelio.carfriend.model.InquiryData;
import com.velvelio.carfriend.model.ViolationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The violations of the stored inquiries (table violation, by inquiry id). An answer by SMS gives
 * only the number and sum of a car's violations: it is stored as an inquiry of the car without
 * violations.
 */
public class ViolationStore {

    private static ViolationStore instance;

    public static synchronized ViolationStore getInstance() {
        if (instance == null) {
            instance = new ViolationStore();
        }
        return instance;
    }

    /** The inquiry's violations, in the order the site listed them. */
    public ArrayList<ViolationItem> load(int inquiryId) {
        ArrayList<ViolationItem> items = new ArrayList<>();
        for (ContentValues row : DatabaseHolder.rows("SELECT * FROM violation WHERE inquiry_id = ? ORDER BY id",
                String.valueOf(inquiryId))) {
            items.add(new ViolationItem(row));
        }
        return items;
    }

    public ArrayList<ViolationItem> getViolations(int inquiryId) {
        return load(inquiryId);
    }

    public void save(int inquiryId, List<ViolationItem> items) {
        for (ViolationItem item : items) {
            ContentValues row = item.toValues();
            row.put("inquiry_id", inquiryId);
            DatabaseHolder.db().insert("violation", null, row);
        }
    }

    /** The SMS answer as the car's latest inquiry, made now; a count or sum that is no number counts 0. */
    public void save(int profileId, ViolationData data) {
        String amount = data.getAmount() == null ? "" : data.getAmount();
        ExtraCountStore.getInstance().save(profileId, new InquiryData(System.currentTimeMillis(),
                amount.matches("\\d+") ? Long.parseLong(amount) : 0, data.getCount().matches("\\d+") ? Integer.parseInt(data.getCount()) : 0,
                "", "", "", ""));
    }
}
