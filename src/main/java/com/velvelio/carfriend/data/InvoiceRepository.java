package com.velvelio.carfriend.data;

import android.content.ContentValues;

import com.velvelio.carfriend.db.DatabaseHolder;
import com.velvelio.carfriend.model.Invoice;

import java.util.ArrayList;
import java.util.List;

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

    /** The profile's invoices, latest first. */
    public List<Invoice> getInvoices(int profileId) {
        return query("profile_id = ?", String.valueOf(profileId));
    }

    /** The profile's invoices dated from one date to the other (both included), latest first. */
    public List<Invoice> getInvoicesBetween(int profileId, long from, long to) {
        return query("profile_id = ? AND date >= ? AND date <= ?", String.valueOf(profileId), String.valueOf(from), String.valueOf(to));
    }

    /** The invoice with that id, or null. */
    public Invoice getInvoice(int id) {
        List<Invoice> invoices = query("id = ?", String.valueOf(id));
        return invoices.isEmpty() ? null : invoices.get(0);
    }

    /** The date of the profile's first invoice, or 0 without one. */
    public long getFirstDate(int profileId) {
        return DatabaseHolder.number("SELECT MIN(date) FROM invoice WHERE profile_id = ?", 0, String.valueOf(profileId));
    }

    /** The date of the profile's last invoice, or 0 without one. */
    public long getLastDate(int profileId) {
        return DatabaseHolder.number("SELECT MAX(date) FROM invoice WHERE profile_id = ?", 0, String.valueOf(profileId));
    }

    /** Makes the invoice's total the sum of its lines' costs (-1 for none), unless the user entered it. */
    public void updateCostSum(int id) {
        DatabaseHolder.db().execSQL("UPDATE invoice SET cost_sum = IFNULL((SELECT SUM(cost) FROM cost_item"
                + " WHERE invoice_id = invoice.id AND cost > 0), -1) WHERE id = ? AND cost_sum_entered = 0", new Object[]{id});
    }

    /** Deletes the invoice and its lines. */
    public void deleteInvoice(int id) {
        DatabaseHolder.db().delete("cost_item", "invoice_id = ?", new String[]{String.valueOf(id)});
        DatabaseHolder.db().delete("invoice", "id = ?", new String[]{String.valueOf(id)});
    }

    private static List<Invoice> query(String where, String... args) {
        List<Invoice> invoices = new ArrayList<>();
        for (ContentValues row : DatabaseHolder.rows("SELECT *, (SELECT COUNT(*) FROM cost_item WHERE invoice_id = invoice.id)"
                + " AS item_count FROM invoice WHERE " + where + " ORDER BY date DESC, id DESC", args)) {
            Invoice invoice = new Invoice(row.getAsInteger("id"), row.getAsLong("date"), row.getAsInteger("odometer"),
                    row.getAsString("note"), row.getAsLong("cost_sum"), true);
            invoice.setCostSumEntered(row.getAsInteger("cost_sum_entered") != 0);
            invoice.setItemCount(row.getAsInteger("item_count"));
            invoices.add(invoice);
        }
        return invoices;
    }
}
