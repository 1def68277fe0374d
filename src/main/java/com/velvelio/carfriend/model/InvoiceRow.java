package com.velvelio.carfriend.model;

import java.util.List;

/**
 * An invoice as a row of the invoice list: the invoice with its lines, collapsed (its first four
 * lines' titles, no note) or expanded (every line and the note).
 */
public class InvoiceRow {

    private static final int COLLAPSED_LINES = 4;

    private final Invoice invoice;
    private final List<InvoiceLine> lines;
    private boolean expanded;

    public InvoiceRow(Invoice invoice, List<InvoiceLine> lines) {
        this.invoice = invoice;
        this.lines = lines;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public List<InvoiceLine> getLines() {
        return lines;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * How many lines of titles the row shows: 4 collapsed; expanded all, and never 4, as the list
     * hides the note of a row of 4.
     */
    public int getMaxLines() {
        return expanded ? Math.max(lines.size(), COLLAPSED_LINES + 1) : COLLAPSED_LINES;
    }

    /** The titles of the first maxLines lines, one a line. */
    public String getItemsText(int maxLines) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines.size() && i < maxLines; i++) {
            text.append(i > 0 ? "\n" : "").append(lines.get(i).getTitle());
        }
        return text.toString();
    }
}
