/*
 * Wraps one private SharedPreferences file behind static getters and setters. p() opens the file
 * on first use, so init need not be called first, but BaseApplication.context must already be set.
 * Each setter opens its own editor and applies it, so a written value reads back at once in this
 * process while the disk write follows later. Getters return fixed defaults for keys never
 * written.
 */
package app.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvelio.carfriend.BaseApplication;

/**
 * The car app's settings and session values, kept in one SharedPreferences file. Several
 * accessor names read or write the same key; each value has one key.
 */
public final class AppPrefs {

    /**
     * Name of the preferences file; changing it starts every value over from its default.
     */
    public static final String FILE = "car_friend_prefs";

    /** The same SharedPreferences under the two names callers read. */
    public static SharedPreferences preferences;
    /**
     * Assigned only in init, together with preferences; p() checks preferences alone.
     */
    public static SharedPreferences prefs;

    private AppPrefs() {
    }

    /** Opens the file through the application's context. */
    public static void init() {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = BaseApplication.context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
        prefs = preferences;
    }

    private static SharedPreferences p() {
        // Opens the file on first use, so any accessor works before init has run.
        if (preferences == null) init();
        return preferences;
    }

    private static void put(String key, String value) {
        // apply writes in the background and reports no failure, unlike commit, which blocks and
        // returns the result.
        p().edit().putString(key, value).apply();
    }

    private static void put(String key, int value) {
        p().edit().putInt(key, value).apply();
    }

    private static void put(String key, long value) {
        p().edit().putLong(key, value).apply();
    }

    private static void put(String key, boolean value) {
        p().edit().putBoolean(key, value).apply();
    }

    // Session

    public static String getToken() {
        // An empty default until a token is stored.
        return p().getString("token", "");
    }

    public static String token() {
        return getToken();
    }

    /** The token as the Authorization header value. */
    public static String getBearerToken() {
        // For example, token abc gives "Bearer abc".
        return "Bearer " + getToken();
    }

    public static String getAuthToken() {
        return getBearerToken();
    }

    public static void setToken(String token) {
        put("token", token);
    }

    public static String getLoginState() {
        // Until a state is written, the user counts as logged_out.
        return p().getString("loginState", "logged_out");
    }

    public static String getLoginStatus() {
        return getLoginState();
    }

    public static String loginState() {
        return getLoginState();
    }

    public static void setLoginState(String state) {
        put("loginState", state);
    }

    public static String getUserName() {
        return p().getString("userName", "");
    }

    public static void setUserName(String name) {
        put("userName", name);
    }

    public static String getUserPhone() {
        return p().getString("userPhone", "");
    }

    public static void setUserPhone(String phone) {
        put("userPhone", phone);
    }

    public static void setCredit(int credit) {
        put("credit", credit);
    }

    public static void setCityId(int cityId) {
        put("cityId", cityId);
    }

    public static void setMessageCount(int count) {
        put("messageCount", count);
    }

    public static boolean isDarkMode() {
        return p().getBoolean("darkMode", false);
    }

    public static boolean isDarkTheme() {
        return isDarkMode();
    }

    // The chosen vehicle

    public static int getVehicleId() {
        // -1 means no vehicle chosen; setVehicleId writes -1 for null, so both sides use the same
        // value.
        return p().getInt("chosenVehicleId", -1);
    }

    public static Integer getCurrentVehicleId() {
        // Boxed from the int, so it is never null; no choice reads as -1.
        return getVehicleId();
    }

    public static void setVehicleId(Integer id) {
        put("chosenVehicleId", id == null ? -1 : id);
    }

    public static String getSelectedVehicleUuid() {
        return p().getString("chosenVehicleUUID", "");
    }

    public static String getChosenVehicleUuid() {
        return getSelectedVehicleUuid();
    }

    public static void setVehicleUuid(String uuid) {
        put("chosenVehicleUUID", uuid);
    }

    public static String getVehicleName() {
        return p().getString("chosenVehicleName", "");
    }

    public static void setVehicleName(String name) {
        put("chosenVehicleName", name);
    }

    public static void setVehicleTitle(String title) {
        setVehicleName(title);
    }

    public static String getVehicleBrand() {
        return p().getString("chosenVehicleBrand", "");
    }

    public static void setVehicleBrand(String brand) {
        put("chosenVehicleBrand", brand);
    }

    public static void setVehicleModel(String model) {
        put("chosenVehicleModel", model);
    }

    public static void setVehicleImage(String path) {
        put("chosenVehicleImage", path);
    }

    public static void setVehiclePosition(int position) {
        put("chosenVehiclePosition", position);
    }

    public static long getKilometers() {
        // 0 until a reading is stored.
        return p().getLong("chosenVehicleKm", 0L);
    }

    public static void setKilometer(long km) {
        put("chosenVehicleKm", km);
    }

    public static void setVehicleKilometer(long km) {
        setKilometer(km);
    }

    /** Read by KhalafiActivity under this key. */
    public static void setVin(String vin) {
        put("chosenVehicleVIN", vin);
    }

    public static void setDigitalCode(String code) {
        put("chosenVehicleDigitalCode", code);
    }

    /** The chosen vehicle's plate, stored as its digital code. */
    public static String getPlateNumber() {
        // Same key as setDigitalCode, so it returns whatever code was last stored there.
        return p().getString("chosenVehicleDigitalCode", "");
    }

    public static boolean hasCarBefore() {
        return p().getBoolean("hasCarBefore", false);
    }

    public static int getCarCount() {
        return p().getInt("carCount", 0);
    }

    public static void setVehicleCompaniesLoaded(Boolean loaded) {
        // Null is stored as false.
        put("vehicleCompaniesLoaded", loaded != null && loaded);
    }

    // Migration from the previous database

    public static boolean isSyncFinished() {
        // Inverted: true unless syncRequired was set to true, so a fresh install counts as
        // finished.
        return !p().getBoolean("syncRequired", false);
    }

    public static void setSyncRequired(boolean required) {
        put("syncRequired", required);
    }

    public static boolean isMigrationPending() {
        return p().getBoolean("migrationPending", false);
    }

    public static void setMigrationPending(boolean pending) {
        put("migrationPending", pending);
    }

    /** The flag MainActivity reads as "firstActionAfterMigrateKy9". */
    public static void setMigrated(boolean migrated) {
        put("firstActionAfterMigrateKy9", migrated);
    }

    // Store and basket

    public static int getBasketId() {
        // -1 until a basket id is stored; the payment basket uses the same default.
        return p().getInt("basketId", -1);
    }

    public static void setBasketId(int id) {
        put("basketId", id);
    }

    public static int getPaymentBasketId() {
        return p().getInt("paymentBasketId", -1);
    }

    public static void setPaymentBasketId(int id) {
        put("paymentBasketId", id);
    }

    public static int getBasketCount() {
        return p().getInt("basketCount", 0);
    }

    public static void setBasketCount(int count) {
        put("basketCount", count);
    }

    /** Written by MainActivity as "storeTermLink". */
    public static String getStoreLink() {
        return p().getString("storeTermLink", "");
    }

    // Reminders, violations and posts

    /** Written by MainActivity as "vioRemindDay". */
    public static int getReminderDays() {
        return p().getInt("vioRemindDay", 0);
    }

    /** Written by MainActivity as "vioPreRemindDay". */
    public static int getPreReminderDays() {
        return p().getInt("vioPreRemindDay", 0);
    }

    /** Written by ViolationInquiryObserver as "vioFineDoneCount". */
    public static Integer getVioFineDoneCount() {
        // getInt throws ClassCastException if the other writer stored this key as a type other
        // than int.
        return p().getInt("vioFineDoneCount", 0);
    }

    /**
     * Stored as a String, so getInt on this key would throw.
     */
    public static void setBillFineCount(String value) {
        put("billFineCount", value);
    }

    public static boolean shouldShowNewPaymentMsg() {
        // Inverted flag: true until markNewPaymentMsgShown has run once.
        return !p().getBoolean("newPaymentMsgShown", false);
    }

    public static void markNewPaymentMsgShown() {
        put("newPaymentMsgShown", true);
    }

    public static int getNextPostId() {
        // 0 until an id is stored.
        return p().getInt("nextPostId", 0);
    }

    public static void setNextPostId(int id) {
        put("nextPostId", id);
    }
}
