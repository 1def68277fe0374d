package com.velvelio.carfriend.model;

/**
 * An insurance of a profile: its kind (1 third party, 2 body), title, amount, due date (a day
 * number) and whether the app reminds of it.
 */
public class Insurance {

    private final int id;
    private final String title;
    private final int amount;
    private final long date;
    private final boolean reminder;
    private final int kind;

    public Insurance(int id, String title, int amount, long date, boolean reminder, int kind) {
        this.id = id;
        this.title = title;
        this.amount = amount;
        this.date = date;
        this.reminder = reminder;
        this.kind = kind;
    }

    public String getTitle() {
        return title;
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
