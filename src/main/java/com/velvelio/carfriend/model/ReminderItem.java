package com.velvelio.carfriend.model;

/**
 * A row of the reminder screens: an invoice line, whether the service was done, whether its
 * reminder is on, and whether the reminder box is hidden.
 */
public class ReminderItem {

    private final InvoiceLine line;
    private boolean done;
    private boolean reminderEnabled;
    private final boolean reminderHidden;

    public ReminderItem(InvoiceLine line, boolean done, boolean reminderEnabled, boolean reminderHidden) {
        this.line = line;
        this.done = done;
        this.reminderEnabled = reminderEnabled;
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

    public boolean isChecked() {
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
}
