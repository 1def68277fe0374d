package com.velvelio.carfriend.model;

import android.content.ContentValues;

import com.velvelio.carfriend.i.AlarmStatus;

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
    private int cycleIndex;
    private int cycleType;
    private int alarm;
    private boolean marked;
    private int dueValue;
    private boolean frontVisible = true;
    private int lastOdometer = -1;
    private int nextOdometer = -1;
    private long lastDate;
    private long nextDate;
    private AlarmStatus status;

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

    public void setDueValue(int dueValue) {
        this.dueValue = dueValue;
    }

    /** The title again, as the services screen's search names it. */
    public String getSubject() {
        return title;
    }

    public int getCycleIndex() {
        return cycleIndex;
    }

    public void setCycleIndex(int cycleIndex) {
        this.cycleIndex = cycleIndex;
    }

    /** 1 for a distance cycle, else a time cycle. */
    public int getCycleType() {
        return cycleType;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public int getAlarm() {
        return alarm;
    }

    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    /** Whether the services screen shows the front of the item's card (the back after a flip). */
    public boolean isFrontVisible() {
        return frontVisible;
    }

    public void setFrontVisible(boolean frontVisible) {
        this.frontVisible = frontVisible;
    }

    /**
     * The odometers and dates (millis) the service was last done at and is next due at, as
     * ReminderRepository.getService works them out: -1 and 0 while unknown.
     */
    public int getLastOdometer() {
        return lastOdometer;
    }

    public int getNextOdometer() {
        return nextOdometer;
    }

    public long getLastDate() {
        return lastDate;
    }

    public long getNextDate() {
        return nextDate;
    }

    public void setLast(int odometer, long date) {
        lastOdometer = odometer;
        lastDate = date;
    }

    public void setNext(int odometer, long date) {
        nextOdometer = odometer;
        nextDate = date;
    }

    /** Elapsed when the service is due; null otherwise. */
    public AlarmStatus getStatus() {
        return status;
    }

    public void setStatus(AlarmStatus status) {
        this.status = status;
    }
}
