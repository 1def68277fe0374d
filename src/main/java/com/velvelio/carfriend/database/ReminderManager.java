package com.velvelio.carfriend.database;

import com.velvelio.carfriend.db.DatabaseHolder;
import com.velvelio.carfriend.util.Preferences;

/**
 * Whether the active profile has a reminder for a service.
 */
public class ReminderManager {

    private static ReminderManager instance;

    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    /** Whether the active profile's reminder of the service (by title id) is on. */
    public boolean hasReminder(int serviceId) {
        return DatabaseHolder.number("SELECT COUNT(*) FROM reminder WHERE profile_id = ? AND title_id = ? AND alarm = 1", 0,
                String.valueOf(Preferences.getInstance().getActiveProfileId()), String.valueOf(serviceId)) > 0;
    }
}
