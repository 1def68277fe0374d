package com.velvelio.carfriend.data;

import android.content.ContentValues;

import com.velvelio.carfriend.db.DatabaseHolder;
import com.velvelio.carfriend.model.InvoiceLine;
import com.velvelio.carfriend.util.Preferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of the invoices (table cost_item): each a service title with its cost and note.
 */
public class CostItemRepository {

    private static CostItemRepository instance;

    public static synchronized CostItemRepository getInstance() {
        if (instance == null) {
            instance = new CostItemRepository();
        }
        return instance;
    }

    /** Stores the lines as lines of the invoice. */
    public void insertAll(int invoiceId, List<InvoiceLine> lines) {
        for (InvoiceLine line : lines) {
            ContentValues row = new ContentValues();
            row.put("invoice_id", invoiceId);
            row.put("title_id", line.getTitleId());
            row.put("title", line.getTitle());
            row.put("cost", line.getCost());
            row.put("note", line.getNote());
            DatabaseHolder.db().insert("cost_item", null, row);
        }
    }

    public void addAll(int invoiceId, List<InvoiceLine> lines) {
        insertAll(invoiceId, lines);
    }

    /** Stores the lines' titles, costs and notes, and deletes the invoice's other lines. */
    public void updateLines(int invoiceId, List<InvoiceLine> lines) {
        List<Integer> kept = new ArrayList<>();
        for (InvoiceLine line : lines) {
            ContentValues row = new ContentValues();
            row.put("title_id", line.getTitleId());
            row.put("title", line.getTitle());
            row.put("cost", line.getCost());
            row.put("note", line.getNote());
            DatabaseHolder.db().update("cost_item", row, "id = ?", new String[]{String.valueOf(line.getId())});
            kept.add(line.getId());
        }
        for (InvoiceLine stored : getInvoiceLines(invoiceId)) {
            if (!kept.contains(stored.getId())) {
                delete(stored.getId());
            }
        }
    }

    public void delete(int id) {
        DatabaseHolder.db().delete("cost_item", "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteCostItem(int id) {
        delete(id);
    }

    /** Whether an invoice of the active profile has a line of that title. */
    public boolean contains(int titleId) {
        return DatabaseHolder.number("SELECT COUNT(*) FROM cost_item c JOIN invoice i ON i.id = c.invoice_id"
                + " WHERE i.profile_id = ? AND c.title_id = ?", 0,
                String.valueOf(Preferences.getInstance().getActiveProfileId()), String.valueOf(titleId)) > 0;
    }

    /** The lines of the invoice, in the order they were stored. */
    public ArrayList<InvoiceLine> getInvoiceLines(int invoiceId) {
        ArrayList<InvoiceLine> lines = new ArrayList<>();
        for (ContentValues row : DatabaseHolder.rows("SELECT * FROM cost_item WHERE invoice_id = ? ORDER BY id", String.valueOf(invoiceId))) {
            InvoiceLine line = new InvoiceLine(row.getAsInteger("id"), invoiceId, row.getAsInteger("title_id"),
                    row.getAsInteger("cost"), row.getAsString("note"));
            line.setTitle(row.getAsString("title"));
            lines.add(line);
        }
        return lines;
    }
}
