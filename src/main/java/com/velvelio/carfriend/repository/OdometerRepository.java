package com.velvelio.carfriend.repository;

import android.content.ContentValues;

import com.velvelio.carfriend.db.DatabaseHolder;
import com.velvelio.carfriend.model.OdometerEntry;

import java.util.ArrayList;

/**
 * The odometer readings of the profiles (table odometer: profile, date in millis, odometer) and the
 * odometer estimated from them. The rate is the distance between the first and the last reading
 * over the time between them; with fewer than two readings it is the daily mean distance the
 * profile's settings give. The estimate is the last reading plus the rate times the time since
 * then (never less than the last reading), or 0 without readings.
 */
public class OdometerRepository {

    /** The daily mean distances (km) of the settings' list, by position; the first is "unknown". */
    public static final int[] DAILY_DISTANCES = {0, 10, 20, 30, 40, 50, 75, 100, 150, 200};

    private static final double DAY = 24 * 60 * 60 * 1000;

    private static OdometerRepository instance;

    public static synchronized OdometerRepository getInstance() {
        if (instance == null) {
            instance = new OdometerRepository();
        }
        return instance;
    }

    /** The profile's readings, oldest first. */
    public ArrayList<OdometerEntry> getHistory(int profileId) {
        ArrayList<OdometerEntry> entries = new ArrayList<>();
        for (ContentValues row : DatabaseHolder.rows("SELECT * FROM odometer WHERE profile_id = ? ORDER BY date, id",
                String.valueOf(profileId))) {
            entries.add(new OdometerEntry(row.getAsInteger("id"), row.getAsLong("date"), row.getAsInteger("odometer")));
        }
        return entries;
    }

    public ArrayList<OdometerEntry> getEntries(int profileId) {
        return getHistory(profileId);
    }

    public void insertEntry(int profileId, OdometerEntry entry) {
        ContentValues row = new ContentValues();
        row.put("profile_id", profileId);
        row.put("date", entry.getDate());
        row.put("odometer", entry.getOdometer());
        DatabaseHolder.db().insert("odometer", null, row);
    }

    public void updateEntry(int id, long date, int odometer) {
        ContentValues row = new ContentValues();
        row.put("date", date);
        row.put("odometer", odometer);
        DatabaseHolder.db().update("odometer", row, "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteEntry(int id) {
        DatabaseHolder.db().delete("odometer", "id = ?", new String[]{String.valueOf(id)});
    }

    /** Replaces the profile's readings with the given ones. */
    public void saveHistory(int profileId, ArrayList<OdometerEntry> history) {
        DatabaseHolder.db().delete("odometer", "profile_id = ?", new String[]{String.valueOf(profileId)});
        for (OdometerEntry entry : history) {
            insertEntry(profileId, entry);
        }
    }

    /** The rate (km per millisecond) the readings give, oldest first. */
    public double calculateAverageRate(int profileId, ArrayList<OdometerEntry> history) {
        if (history.size() >= 2) {
            OdometerEntry first = history.get(0);
            OdometerEntry last = history.get(history.size() - 1);
            if (last.getDate() > first.getDate()) {
                return (double) (last.getOdometer() - first.getOdometer()) / (last.getDate() - first.getDate());
            }
        }
        int index = (int) DatabaseHolder.number("SELECT daily_distance FROM profile WHERE id = ?", 0, String.valueOf(profileId));
        return index >= 0 && index < DAILY_DISTANCES.length ? DAILY_DISTANCES[index] / DAY : 0;
    }

    /** The rate (km per millisecond) of the profile's stored readings. */
    public double getAverageRate(int profileId) {
        return calculateAverageRate(profileId, getHistory(profileId));
    }

    /**
     * The km the profile drives a day, as its rate gives them; at least 1, as the services screen
     * divides the distance cycles by it to tell them in days, weeks or months.
     */
    public int getDailyDistance(int profileId) {
        return Math.max(1, (int) Math.round(getAverageRate(profileId) * DAY));
    }

    /** The odometer the readings (oldest first) give at the time (millis). */
    public int estimateOdometer(int profileId, ArrayList<OdometerEntry> history, long time) {
        if (history.isEmpty()) {
            return 0;
        }
        OdometerEntry last = history.get(history.size() - 1);
        return last.getOdometer() + (int) Math.max(0, (time - last.getDate()) * calculateAverageRate(profileId, history));
    }

    /** The odometer the profile's stored readings give at the time (millis). */
    public int estimateOdometer(int profileId, long time) {
        return estimateOdometer(profileId, getHistory(profileId), time);
    }

    public int getOdometer(int profileId, long time) {
        return estimateOdometer(profileId, time);
    }
}
