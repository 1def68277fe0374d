package com.velvelio.carfriend.model;

import android.content.ContentValues;

/**
 * A service reminder of a profile: the service (its title id, which the screens also call the
 * service id and type id, and its title) and its cycle. The cycle is by distance when cycleType is 1, else by
 * time; the due value is its length, in km or in months; cycleIndex is the place the dialogs show
 * it at. alarm is 1 while the reminder is on.
 */
public class ServiceItem {

    private int id;
    private int titleId;
    private String title;
    private final int cycleIndex;
    private final int cycleType;
    private final int alarm;
    private final boolean marked;
    private int dueValue;

    public ServiceItem(int id, int titleId, int cycleIndex, int cycleType, int alarm, boolean marked) {
        this.id = id;
        this.titleId = titleId;
        this.cycleIndex = cycleIndex;
        this.cycleType = cycleType;
        this.alarm = alarm;
        this.marked = marked;
    }

    /** The reminder as its row of the reminder table holds it (column names as in toValues). */
    public ServiceItem(ContentValues row) {
        this(row.getAsInteger("id"), row.getAsInteger("title_id"), row.getAsInteger("cycle_index"),
                row.getAsInteger("cycle_type"), row.getAsInteger("alarm"), false);
        title = row.getAsString("title");
        dueValue = row.getAsInteger("due_value");
    }

    /** The row of the reminder table, without id and profile. */
    public ContentValues toValues() {
        ContentValues row = new ContentValues();
        row.put("title_id", titleId);
        row.put("title", title);
        row.put("cycle_index", cycleIndex);
        row.put("cycle_type", cycleType);
        row.put("alarm", alarm);
        row.put("due_value", dueValue);
        return row;
    }

    public int getId() {
        return id;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getTypeId() {
        return titleId;
    }

    public void setTypeId(int typeId) {
        this.titleId = typeId;
    }

    public int getServiceId() {
        return titleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The cycle's length: km for a distance cycle, months for a time cycle; 0 when not set. */
    public int getDueValue() {
        return dueValue;
    }
}
