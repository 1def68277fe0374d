package com.velvelio.carfriend.model;

/**
 * A row of the screens that enter services done: an invoice line with the date (millis) and
 * odometer it was done at, whether it was done (selected), whether its reminder is on, and whether
 * the reminder box is hidden.
 */
public class InvoiceItem {

    private final InvoiceLine line;
    private boolean done;
    private boolean reminderEnabled;
    private long date;
    private int odometer;
    private final boolean reminderHidden;

    public InvoiceItem(InvoiceLine line, boolean done, boolean reminderEnabled, long date, int odometer, boolean reminderHidden) {
        this.line = line;
        this.done = done;
        this.reminderEnabled = reminderEnabled;
        this.date = date;
        this.odometer = odometer;
        this.reminderHidden = reminderHidden;
    }

    public InvoiceLine getLine() {
        return line;
    }

    public InvoiceLine getInvoiceLine() {
        return line;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isSelected() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public boolean isReminderEnabled() {
        return reminderEnabled;
    }

    public void setReminderEnabled(boolean reminderEnabled) {
        this.reminderEnabled = reminderEnabled;
    }

    public boolean isReminderHidden() {
        return reminderHidden;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getOdometer() {
        return odometer;
    }

    public void setOdometer(int odometer) {
        this.odometer = odometer;
    }
}
