package com.velvelio.carfriend.model;

import java.util.ArrayList;

/**
 * Widget 6: the services that have no reminder yet: how many in all, how many of them important,
 * and the first of the important ones.
 */
public class AlarmServicesItem extends HomeItem {

    private final int totalCount;
    private final int importantCount;
    private final ArrayList<ReminderItem> reminders;

    public AlarmServicesItem(int totalCount, int importantCount, ArrayList<ReminderItem> reminders) {
        super(6, "Init Service Reminders Widget");
        this.totalCount = totalCount;
        this.importantCount = importantCount;
        this.reminders = reminders;
    }

    public int getImportantCount() {
        return importantCount;
    }

    public ArrayList<ReminderItem> getReminders() {
        return reminders;
    }
}
