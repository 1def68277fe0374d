package com.velvelio.carfriend.data;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.velvelio.b.a.b.PricingInquiryResponse;
import com.velvelio.carfriend.db.DatabaseHolder;
import com.velvelio.carfriend.model.PricingInquiry;

import java.util.ArrayList;
import java.util.List;

/**
 * The price inquiries kept on the device (table pricing_inquiry): each pricing server answer as it
 * came, under an id of its own.
 */
public class PricingInquiryRepository {

    private static PricingInquiryRepository instance;

    private final Gson gson = new Gson();

    public static synchronized PricingInquiryRepository getInstance() {
        if (instance == null) {
            instance = new PricingInquiryRepository();
        }
        return instance;
    }

    /** Keeps the answer; its id. */
    public int add(PricingInquiryResponse response) {
        ContentValues row = new ContentValues();
        row.put("response", gson.toJson(response));
        return (int) DatabaseHolder.db().insert("pricing_inquiry", null, row);
    }

    /** The inquiry of that id, or null. */
    public PricingInquiry getById(int id) {
        List<PricingInquiry> inquiries = read(DatabaseHolder.rows("SELECT * FROM pricing_inquiry WHERE id = ?", String.valueOf(id)));
        return inquiries.isEmpty() ? null : inquiries.get(0);
    }

    /** The inquiries, the newest first. */
    public List<PricingInquiry> getAll() {
        return read(DatabaseHolder.rows("SELECT * FROM pricing_inquiry ORDER BY id DESC"));
    }

    private List<PricingInquiry> read(List<ContentValues> rows) {
        List<PricingInquiry> inquiries = new ArrayList<>();
        for (ContentValues row : rows) {
            PricingInquiryResponse response = gson.fromJson(row.getAsString("response"), PricingInquiryResponse.class);
            inquiries.add(new PricingInquiry(row.getAsInteger("id"), response.getCar(), response.getEstimate()));
        }
        return inquiries;
    }
}
