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

    /**
     * Whether the active profile's reminder of the service (by title id) can remind: it is on and
     * an invoice of the profile records the service, so that it is known when it was last done.
     */
    public boolean hasReminder(int serviceId) {
        String profileId = String.valueOf(Preferences.getInstance().getActiveProfileId());
        return DatabaseHolder.number("SELECT COUNT(*) FROM reminder WHERE profile_id = ? AND title_id = ? AND alarm = 1"
                + " AND EXISTS (SELECT 1 FROM invoice i JOIN cost_item c ON c.invoice_id = i.id WHERE i.profile_id = ? AND c.title_id = ?)",
                0, profileId, String.valueOf(serviceId), profileId, String.valueOf(serviceId)) > 0;
    }
}
