package com.velvelio.carfriend.database;

import com.velvelio.carfriend.data.InvoiceTitleStore;
import com.velvelio.carfriend.model.InvoiceLine;
import com.velvelio.carfriend.model.ReminderItem;

/**
 * A service as a row of the reminder lists.
 */
public class ServiceRepository {

    private static ServiceRepository instance;

    public static synchronized ServiceRepository getInstance() {
        if (instance == null) {
            instance = new ServiceRepository();
        }
        return instance;
    }

    /** The service (by title id) as a row not done, with its reminder off. */
    public ReminderItem getItem(int serviceId) {
        InvoiceLine line = new InvoiceLine(-1, -1, serviceId, -1, "");
        line.setTitle(InvoiceTitleStore.getInstance().getTitle(serviceId));
        return new ReminderItem(line, false, false, false);
    }
}
