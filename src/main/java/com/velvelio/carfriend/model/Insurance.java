package com.velvelio.carfriend.model;

/**
 * An insurance of a profile: its kind (1 third party, 2 body), title, amount, due date (a day
 * number) and whether the app reminds of it.
 */
public class Insurance {

    private int id;
    private String title;
    private int amount;
    private long date;
    private boolean reminder;
    private final int kind;

    public Insurance(int id, String title, int amount, long date, boolean reminder, int kind) {
        this.id = id;
        this.title = title;
        this.amount = amount;
        this.date = date;
        this.reminder = reminder;
        this.kind = kind;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** The due date as a day number (0 or less: not set). */
    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public boolean isReminder() {
        return reminder;
    }

    public void setReminder(boolean reminder) {
        this.reminder = reminder;
    }

    /** The due date as a day number. */
    public long getDueDay() {
        return date;
    }

    /** Whether the app reminds of the due date. */
    public boolean isEnabled() {
        return reminder;
    }
}
