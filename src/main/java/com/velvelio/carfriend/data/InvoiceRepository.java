package com.velvelio.carfriend.data;

import android.content.ContentValues;

import com.velvelio.carfriend.db.DatabaseHolder;
import com.velvelio.carfriend.model.Invoice;

/**
 * The invoices of the profiles (table invoice): date (millis), odometer, note and cost total.
 */
public class InvoiceRepository {

    private static InvoiceRepository instance;

    public static synchronized InvoiceRepository getInstance() {
        if (instance == null) {
            instance = new InvoiceRepository();
        }
        return instance;
    }

    /** Stores the invoice as one of the profile's; returns its id. */
    public int insert(int profileId, Invoice invoice) {
        ContentValues row = new ContentValues();
        row.put("profile_id", profileId);
        row.put("date", invoice.getDate());
        row.put("odometer", invoice.getOdometer());
        row.put("note", invoice.getNote());
        row.put("cost_sum", invoice.getCostSum());
        row.put("cost_sum_entered", invoice.isCostSumEntered() ? 1 : 0);
        return (int) DatabaseHolder.db().insert("invoice", null, row);
    }

    public int add(int profileId, Invoice invoice) {
        return insert(profileId, invoice);
    }

    /** How many invoices are stored, of all profiles. */
    public int getCount() {
        return (int) DatabaseHolder.number("SELECT COUNT(*) FROM invoice", 0);
    }
}
