package com.velvelio.carfriend.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older car screens' settings, kept in one SharedPreferences file: the active car profile,
 * the coin counters, the invoice recommendation's day, the last backup and the fuse table last
 * chosen per car model.
 */
public class Preferences {

    public static final String FILE = "carfriend_settings";

    /** Usage counted up to this earns a coin (see getCoinThreshold). */
    private static final int COIN_THRESHOLD = 250;

    private static Preferences instance;

    private final Context context;
    private final SharedPreferences preferences;

    private Preferences() {
        context = AppUtils.appContext;
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized Preferences getInstance() {
        // made again for another application context (each test starts one)
        if (instance == null || instance.context != AppUtils.appContext) {
            instance = new Preferences();
        }
        return instance;
    }

    /** The id of the car profile the screens show; 1, the first profile, until one is chosen. */
    public int getActiveProfileId() {
        return preferences.getInt("active_profile_id", 1);
    }

    public void setActiveProfile(int profileId) {
        preferences.edit().putInt("active_profile_id", profileId).apply();
    }

    /**
     * Adds the count to the usage counted towards the next coin and returns the sum; once the sum
     * passes the threshold the count starts again, so each crossing is reported once.
     */
    public int getCoinThreshold(int count) {
        int sum = preferences.getInt("coin_progress", 0) + count;
        preferences.edit().putInt("coin_progress", sum > COIN_THRESHOLD ? 0 : sum).apply();
        return sum;
    }

    /** The coins earned so far. */
    public int getCoinsEarned() {
        return preferences.getInt("coins_earned", 0);
    }

    /** The day number the invoice recommendation counts from; 0 when never set. */
    public long getInvoiceRecommendDay() {
        return preferences.getLong("invoice_recommend_day", 0);
    }

    public void setInvoiceRecommendDay(long day) {
        preferences.edit().putLong("invoice_recommend_day", day).apply();
    }

    /** Whether the data check (analytics of the car's state) has run once. */
    public boolean isDataChecked() {
        return preferences.getBoolean("data_checked", false);
    }

    public void setDataChecked(boolean checked) {
        preferences.edit().putBoolean("data_checked", checked).apply();
    }

    /** When the last backup was made, in millis. */
    public void setLastBackupDate(long millis) {
        preferences.edit().putLong("last_backup_date", millis).apply();
    }

    /** The position of the fuse table last chosen for the car model; -1 when none. */
    public int getLastFuseTable(int modelId) {
        return preferences.getInt("last_fuse_table_" + modelId, -1);
    }

    public void setLastFuseTable(int modelId, int position) {
        preferences.edit().putInt("last_fuse_table_" + modelId, position).apply();
    }
}
