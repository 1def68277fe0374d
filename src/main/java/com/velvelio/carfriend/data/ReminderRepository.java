package com.velvelio.carfriend.data;

import android.content.ContentValues;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.R;
import com.velvelio.carfriend.database.ServiceListManager;
import com.velvelio.carfriend.db.DatabaseHolder;
import com.velvelio.carfriend.i.AlarmStatus;
import com.velvelio.carfriend.model.ServiceItem;
import com.velvelio.carfriend.repository.OdometerRepository;
import com.velvelio.carfriend.util.date.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The service reminders of the profiles (table reminder). A reminder is due when its service was
 * last done a cycle ago: for a distance cycle, when the profile's estimated odometer has reached
 * the odometer it was last done at plus the due value (km); for a time cycle, when the date it was
 * last done at plus the due value (months) is today or earlier. It was last done at the latest
 * invoice of the profile with a line of its title (at the odometer the readings give for its day
 * when it has none), or else at the profile's default service date and odometer; without either,
 * or without a due value, it is never due. The due reminders are also called required or pending
 * items; the others that are on, scheduled items or pending services.
 */
public class ReminderRepository {

    private static ReminderRepository instance;

    public static synchronized ReminderRepository getInstance() {
        if (instance == null) {
            instance = new ReminderRepository();
        }
        return instance;
    }

    /** Every reminder of the profile. */
    public ArrayList<ServiceItem> getReminders(int profileId) {
        ArrayList<ServiceItem> items = new ArrayList<>();
        for (ContentValues row : DatabaseHolder.rows("SELECT * FROM reminder WHERE profile_id = ? ORDER BY id", String.valueOf(profileId))) {
            items.add(new ServiceItem(row));
        }
        return items;
    }

    /** The profile's reminders that are on and due. */
    public List<ServiceItem> getDueServices(int profileId) {
        return getSwitchedOn(profileId, true);
    }

    public List<ServiceItem> getPendingItems(int profileId) {
        return getDueServices(profileId);
    }

    public List<ServiceItem> getRequiredServices(int profileId) {
        return getDueServices(profileId);
    }

    /** The profile's reminders that are on and not due yet. */
    public List<ServiceItem> getScheduledItems(int profileId) {
        return getSwitchedOn(profileId, false);
    }

    public List<ServiceItem> getPendingServices(int profileId) {
        return getScheduledItems(profileId);
    }

    /** The title ids of the profile's reminders. */
    public ArrayList<Integer> getReminderIds(int profileId) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (ServiceItem item : getReminders(profileId)) {
            ids.add(item.getTitleId());
        }
        return ids;
    }

    /** The profile's reminder of that title, or null when it has none. */
    public ServiceItem findByTitle(int titleId, int profileId) {
        List<ContentValues> rows = DatabaseHolder.rows("SELECT * FROM reminder WHERE title_id = ? AND profile_id = ?",
                String.valueOf(titleId), String.valueOf(profileId));
        return rows.isEmpty() ? null : new ServiceItem(rows.get(0));
    }

    public ServiceItem findReminder(int titleId, int profileId) {
        return findByTitle(titleId, profileId);
    }

    public ServiceItem getByTitleId(int titleId, int profileId) {
        return findByTitle(titleId, profileId);
    }

    /**
     * The profile's reminder with that id (null when there is none) as the services screen shows
     * it: its cycle is the place of its due value in the screen's cycle lists (when they hold it),
     * and it knows when its service was last done and is next due, and whether it is due now. The
     * daily distance, with which the screen converts cycles, is not needed for these.
     */
    public ServiceItem getService(int id, int profileId, int dailyDistance) {
        List<ContentValues> rows = DatabaseHolder.rows("SELECT * FROM reminder WHERE id = ? AND profile_id = ?",
                String.valueOf(id), String.valueOf(profileId));
        if (rows.isEmpty()) {
            return null;
        }
        ServiceItem item = new ServiceItem(rows.get(0));
        boolean distance = item.getCycleType() == 1;
        int[] cycles = cycles(item.getCycleType());
        for (int i = 0; i < cycles.length; i++) {
            if (cycles[i] == (distance ? item.getDueValue() : item.getDueValue() * 30)) {
                item.setCycleIndex(i);
            }
        }
        long[] last = lastDone(profileId, item.getTitleId());
        long lastOdometer = last[0];
        long lastDate = last[1];
        item.setLast((int) lastOdometer, lastDate);
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(lastDate);
        next.add(Calendar.MONTH, item.getDueValue());
        boolean known = item.getDueValue() > 0 && (distance ? lastOdometer >= 0 : lastDate > 0);
        item.setNext(known && distance ? (int) lastOdometer + item.getDueValue() : -1,
                known && !distance ? next.getTimeInMillis() : 0);
        int odometer = OdometerRepository.getInstance().estimateOdometer(profileId, System.currentTimeMillis());
        item.setStatus(isDue(profileId, rows.get(0), odometer) ? AlarmStatus.Elapsed : null);
        return item;
    }

    /**
     * Stores the reminder as the services screen changed it: its alarm, and its cycle with the due
     * value the cycle gives (km, or months for a time cycle).
     */
    public void save(ServiceItem item) {
        int cycle = cycles(item.getCycleType())[item.getCycleIndex()];
        item.setDueValue(item.getCycleType() == 1 ? cycle : cycle / 30);
        update(item);
    }

    /**
     * Stores a new reminder of the profile. Without a due value it takes the catalogue's interval
     * of its service for its kind of cycle.
     */
    public void insert(int profileId, ServiceItem item) {
        ContentValues row = item.toValues();
        ServiceListManager.Service service = ServiceListManager.getInstance().find(item.getTitleId());
        if (item.getDueValue() <= 0 && service != null) {
            row.put("due_value", row.getAsInteger("cycle_type") == 1 ? service.km : service.months);
        }
        row.put("profile_id", profileId);
        DatabaseHolder.db().insert("reminder", null, row);
    }

    public void addReminder(int profileId, ServiceItem item) {
        insert(profileId, item);
    }

    public void update(ServiceItem item) {
        DatabaseHolder.db().update("reminder", item.toValues(), "id = ?", new String[]{String.valueOf(item.getId())});
    }

    public void updateReminder(ServiceItem item) {
        update(item);
    }

    public void remove(int id) {
        DatabaseHolder.db().delete("reminder", "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteReminder(int id) {
        remove(id);
    }

    public void delete(int id) {
        remove(id);
    }

    /**
     * Turns the profile's reminder of that title on or off; turning on a title that has none
     * stores one with a distance cycle.
     */
    public void setReminderEnabled(int profileId, int titleId, boolean enabled) {
        ContentValues row = new ContentValues();
        row.put("alarm", enabled ? 1 : 0);
        int changed = DatabaseHolder.db().update("reminder", row, "profile_id = ? AND title_id = ?",
                new String[]{String.valueOf(profileId), String.valueOf(titleId)});
        if (changed == 0 && enabled) {
            ServiceItem item = new ServiceItem(-1, titleId, 13, 1, 1, false);
            item.setTitle(InvoiceTitleStore.getInstance().getTitle(titleId));
            insert(profileId, item);
        }
    }

    /** Sets the due value of the profile's reminder with that id. */
    public void updateReminder(int profileId, int id, int dueValue) {
        ContentValues row = new ContentValues();
        row.put("due_value", dueValue);
        DatabaseHolder.db().update("reminder", row, "id = ? AND profile_id = ?",
                new String[]{String.valueOf(id), String.valueOf(profileId)});
    }

    private List<ServiceItem> getSwitchedOn(int profileId, boolean due) {
        List<ServiceItem> items = new ArrayList<>();
        int odometer = OdometerRepository.getInstance().estimateOdometer(profileId, System.currentTimeMillis());
        for (ContentValues row : DatabaseHolder.rows("SELECT * FROM reminder WHERE profile_id = ? AND alarm = 1 ORDER BY id",
                String.valueOf(profileId))) {
            if (isDue(profileId, row, odometer) == due) {
                items.add(new ServiceItem(row));
            }
        }
        return items;
    }

    /**
     * The odometer (-1 when unknown) and date (0 when unknown) the profile's service was last done
     * at: those of its latest invoice with a line of the service, its odometer being the one the
     * readings give for that day when the invoice has none; without such an invoice, the profile's
     * default service odometer and date.
     */
    private static long[] lastDone(int profileId, int titleId) {
        List<ContentValues> invoices = DatabaseHolder.rows("SELECT i.date, i.odometer FROM invoice i JOIN cost_item c"
                + " ON c.invoice_id = i.id WHERE i.profile_id = ? AND c.title_id = ? ORDER BY i.date DESC, i.id DESC LIMIT 1",
                String.valueOf(profileId), String.valueOf(titleId));
        if (invoices.isEmpty()) {
            return new long[]{DatabaseHolder.number("SELECT default_service_odometer FROM profile WHERE id = ?", -1, String.valueOf(profileId)),
                    DatabaseHolder.number("SELECT default_service_date FROM profile WHERE id = ?", 0, String.valueOf(profileId))};
        }
        long date = invoices.get(0).getAsLong("date");
        long odometer = invoices.get(0).getAsLong("odometer");
        if (odometer < 0) {
            odometer = OdometerRepository.getInstance().estimateOdometer(profileId, date);
        }
        return new long[]{odometer > 0 ? odometer : -1, date};
    }

    /** The cycles the services screen offers: km for a distance cycle (type 1), else days. */
    private static int[] cycles(int cycleType) {
        return BaseApplication.context.getResources().getIntArray(cycleType == 1
                ? R.array.changeDistCycleData_array : R.array.changeTimeCycleData_array);
    }

    private static boolean isDue(int profileId, ContentValues reminder, int odometer) {
        int dueValue = reminder.getAsInteger("due_value");
        if (dueValue <= 0) {
            return false;
        }
        long[] last = lastDone(profileId, reminder.getAsInteger("title_id"));
        long lastOdometer = last[0];
        long lastDate = last[1];
        if (reminder.getAsInteger("cycle_type") == 1) {
            return lastOdometer >= 0 && odometer >= lastOdometer + dueValue;
        }
        if (lastDate <= 0) {
            return false;
        }
        Calendar next = Calendar.getInstance();
        next.setTimeInMillis(lastDate);
        next.add(Calendar.MONTH, dueValue);
        return next.getTimeInMillis() < DateUtils.dayToMillis(DateUtils.today() + 1);
    }
}
