package com.velvelio.carfriend.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvelio.carfriend.util.date.DateUtils;

/**
 * The older car screens' settings, kept in one SharedPreferences file: the active car profile,
 * the coin counters, the invoice recommendation's day, the last backup, the fuse table last
 * chosen per car model, the last violation inquiry and the addresses of the outside pages.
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

    /** The place of the emergency number last called in the emergency list; -1 when none. */
    public int getSelectedIndex() {
        return preferences.getInt("sos_selected_index", -1);
    }

    public void setSelectedIndex(int index) {
        preferences.edit().putInt("sos_selected_index", index).apply();
    }

    /**
     * The contact screen's message row: whether it shows, the address it opens (one with "://" opens
     * in its app; none means an SMS to the support number) and the row's text for such an address.
     * velvelio's server could set them; without that server the row shows and sends an SMS.
     */
    public boolean isContactEnabled() {
        return preferences.getBoolean("contact_enabled", true);
    }

    public String getContactUrl() {
        return preferences.getString("contact_url", "");
    }

    public String getContactLabel() {
        return preferences.getString("contact_label", "");
    }

    /** Whether opening a fault found by a search was counted once in the analytics. */
    public boolean isSearchUsageLogged() {
        return preferences.getBoolean("search_usage_logged", false);
    }

    public void setSearchUsageLogged(boolean logged) {
        preferences.edit().putBoolean("search_usage_logged", logged).apply();
    }

    /**
     * The address a page of an outside site (the traffic police's inquiry pages, the payment
     * pages) is loaded from. With the system property web.host set (e.g.
     * http://127.0.0.1:8080/web/) the URL's scheme is replaced by it, keeping host, path and
     * query (http://estelam.rahvar120.ir/index.jsp?x=1 becomes
     * http://127.0.0.1:8080/web/estelam.rahvar120.ir/index.jsp?x=1), so runs and tests load
     * replacement pages from a local server; else the URL itself.
     */
    public String getUrl(String url) {
        String host = System.getProperty("web.host");
        return host == null ? url : host + url.substring(url.indexOf("://") + 3);
    }

    /** getUrl, for the address whose last parameter tells its page. */
    public String getUrlParam(String url) {
        return getUrl(url);
    }

    /** Whether the fines paid on the bank's page are saved with their tracking codes. */
    public boolean isAutoSaveEnabled() {
        return preferences.getBoolean("auto_save_fines", false);
    }

    public void enableAutoSave() {
        preferences.edit().putBoolean("auto_save_fines", true).apply();
    }

    /**
     * Whether the violation inquiry may open the traffic police site in the browser; velvelio's
     * server could turn it off, and without that server it stays on.
     */
    public boolean isLinkEnabled() {
        return preferences.getBoolean("link_enabled", true);
    }

    /** Stores a flag under its name (the target entry points mark the way a screen was opened). */
    public void setBoolean(String name, boolean value) {
        preferences.edit().putBoolean(name, value).apply();
    }

    /** Whether a bought subscription runs now: it shows the car price inquiry's button. */
    public boolean isPremium() {
        return AppUtils.isPremium(context);
    }

    /**
     * The insurance pages the insurance screen opens in the browser: third-party and body insurance
     * inquiry and order. velvelio's server could set them; the code names no insurer's page, so
     * they are pages of the app's site (http://www.autoapp.example/, as the contact screen names it).
     */
    public String getThirdPartyInquiryUrl() {
        return preferences.getString("third_party_inquiry_url", "http://www.autoapp.example/insurance/third-party/inquiry");
    }

    public String getBodyInquiryUrl() {
        return preferences.getString("body_inquiry_url", "http://www.autoapp.example/insurance/body/inquiry");
    }

    public String getThirdPartyOrderUrl() {
        return preferences.getString("third_party_order_url", "http://www.autoapp.example/insurance/third-party/order");
    }

    public String getBodyOrderUrl() {
        return preferences.getString("body_order_url", "http://www.autoapp.example/insurance/body/order");
    }

    /** Whether a bought subscription runs now: it opens the violation inquiry inside the app. */
    public boolean isSubscribed() {
        return AppUtils.isPremium(context);
    }

    /** The day number of the last violation inquiry; 0 when none was made. */
    public long getLastDate() {
        return preferences.getLong("last_inquiry_day", 0);
    }

    public void setLastDate(long day) {
        preferences.edit().putLong("last_inquiry_day", day).apply();
    }

    /** The last violation inquiry, given in millis (kept as its day number, see setLastDate). */
    public void setLastInquiry(long millis) {
        setLastDate(DateUtils.toDayNumber(DateUtils.fromMillis(millis)));
    }
}
