package com.velvelio.carfriend.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app-wide marks of the older car screens, kept in one SharedPreferences file: which home
 * shortcuts are offered, the newest version the app knows of, when the weekly home check last ran,
 * and the notices already shown.
 */
public class AppPreferences {

    public static final String FILE = "carfriend_app";

    private static AppPreferences instance;

    private final Context context;
    private final SharedPreferences preferences;

    private AppPreferences() {
        context = AppUtils.appContext;
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance() {
        // made again for another application context (each test starts one)
        if (instance == null || instance.context != AppUtils.appContext) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /** When the weekly home check (rating prompt, clean-up) last ran, in millis; 0 when never. */
    public long getLastCheckTime() {
        return preferences.getLong("last_check_time", 0);
    }

    public void setLastCheckTime(long millis) {
        preferences.edit().putLong("last_check_time", millis).apply();
    }

    /** The newest version code the app has heard of; 0 when none. */
    public int getLatestVersionCode() {
        return preferences.getInt("latest_version_code", 0);
    }

    public boolean isCarListEnabled() {
        return preferences.getBoolean("car_list_enabled", true);
    }

    public boolean isComponentManagementEnabled() {
        return preferences.getBoolean("component_management_enabled", true);
    }

    public boolean isSubscriptionNoticeShown() {
        return preferences.getBoolean("subscription_notice_shown", false);
    }

    public void setSubscriptionNoticeShown(boolean shown) {
        preferences.edit().putBoolean("subscription_notice_shown", shown).apply();
    }

    /**
     * The day number of the last violation inquiry (0 when none was made); it is the one value the
     * older screens' settings keep (Preferences.getLastDate).
     */
    public long getLastInquiryTime() {
        return Preferences.getInstance().getLastDate();
    }

    public void setLastInquiryTime(long day) {
        Preferences.getInstance().setLastDate(day);
    }

    /** Stores a flag under its name (the target entry points mark the way a screen was opened). */
    public void setBoolean(String name, boolean value) {
        preferences.edit().putBoolean(name, value).apply();
    }

    /** False once the user has chosen another car in the settings. */
    public void setCarUnchanged(boolean unchanged) {
        preferences.edit().putBoolean("car_unchanged", unchanged).apply();
    }
}
