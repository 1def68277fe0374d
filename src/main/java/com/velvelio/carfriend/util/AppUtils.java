package com.velvelio.carfriend.util;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.pm.PackageInfoCompat;

import com.velvelio.carfriend.data.CoinManager;
import com.velvelio.carfriend.model.StoreType;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * The older car screens' helpers: the application context, the market this build is for and its
 * pages, the installed activities an intent reaches, connectivity, the device's id, files of the
 * app's storage folder and the XML tables of the assets.
 */
public final class AppUtils {

    /** The application context under the two names callers read; the application sets both. */
    public static Context appContext;
    public static Context context;

    /** The market this build is for: it picks the billing key, the rating page and the links. */
    public static StoreType market = StoreType.Bazaar;

    private AppUtils() {
    }

    // Colors

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(appContext, colorRes);
    }

    public static int a(int colorRes) {
        return getColor(colorRes);
    }

    // Intents

    /** How many installed activities the intent reaches. */
    public static int countActivities(Intent intent, Context context) {
        return context.getPackageManager().queryIntentActivities(intent, 0).size();
    }

    public static int getActivityCount(Intent intent, Context context) {
        return countActivities(intent, context);
    }

    public static int countResolvingActivities(Intent intent, Context context) {
        return countActivities(intent, context);
    }

    public static int queryActivityCount(Intent intent, Context context) {
        return countActivities(intent, context);
    }

    /** How many activities and broadcast receivers the intent reaches. */
    public static int countResolvers(Intent intent, Context context) {
        return countActivities(intent, context) + countReceivers(intent, context);
    }

    /** How many installed broadcast receivers the intent reaches. */
    public static int countReceivers(Intent intent, Context context) {
        return context.getPackageManager().queryBroadcastReceivers(intent, 0).size();
    }

    /** The intent that opens the package's launcher activity; it reaches nothing when the package is missing. */
    public static Intent getLaunchIntent(String packageName) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        return intent;
    }

    public static Intent buildIntent(String packageName) {
        return getLaunchIntent(packageName);
    }

    /** Lets the user pick the app that opens a link, under the link's title. */
    public static Intent createLinkIntent(Context context, String link, String title) {
        return Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), title);
    }

    /** Whether the app has a Telegram channel (its link is set), to which the contact screen invites. */
    public static boolean hasTelegramChannel() {
        return !appContext.getString(com.velvelio.carfriend.R.string.older_telegram_channel_link).isEmpty();
    }

    /** Whether the app has a Telegram group (its link is set). */
    public static boolean hasTelegramGroup() {
        return !appContext.getString(com.velvelio.carfriend.R.string.older_telegram_group_link).isEmpty();
    }

    /** Whether the app has an iGap channel (its link is set). */
    public static boolean hasIgapChannel() {
        return !appContext.getString(com.velvelio.carfriend.R.string.older_igap_channel_link).isEmpty();
    }

    // Market

    /** The package of the market's app. */
    private static String getMarketPackage() {
        switch (market) {
            case Bazaar:
                return "com.farsitel.bazaar";
            case Myket:
                return "ir.mservices.market";
            case CanDo:
                return "com.ada.market";
            default:
                return "com.android.vending";
        }
    }

    public static String getMarketName(Context context) {
        switch (market) {
            case Bazaar:
                return "Bazaar";
            case Myket:
                return "Myket";
            case CanDo:
                return "CanDo";
            default:
                return "Google Play";
        }
    }

    public static boolean isMarketInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(getMarketPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The market app's page of this app. */
    public static Intent getMarketIntent(Context context) {
        String packageName = context.getPackageName();
        String uri;
        switch (market) {
            case Bazaar:
                uri = "bazaar://details?id=" + packageName;
                break;
            case Myket:
                uri = "myket://details?id=" + packageName;
                break;
            case CanDo:
                uri = "cando://details?id=" + packageName;
                break;
            default:
                uri = "market://details?id=" + packageName;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(getMarketPackage());
        return intent;
    }

    /** The market's web page of a package. */
    public static String getMarketUrl(String packageName) {
        switch (market) {
            case Bazaar:
                return "https://cafebazaar.ir/app/" + packageName;
            case Myket:
                return "https://myket.ir/app/" + packageName;
            case CanDo:
                return "http://cando.asr24.com/app.jsp?package=" + packageName;
            default:
                return "https://play.google.com/store/apps/details?id=" + packageName;
        }
    }

    public static String getMarketUrl(Context context) {
        return getMarketUrl(context.getPackageName());
    }

    public static String getMarketUrl() {
        return getMarketUrl(appContext);
    }

    public static String getStoreUrl(String packageName) {
        return getMarketUrl(packageName);
    }

    /** The link a shared message gives to get the app: its market's web page. */
    public static String getAppLink(Context context) {
        return getMarketUrl(context);
    }

    // Device and app

    public static int getVersionCode(Context context) {
        try {
            return (int) PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkAvailable(appContext);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** Tells Android's backup service that the app's data changed, so it is backed up again. */
    public static void notifyDataChanged() {
        new BackupManager(appContext).dataChanged();
    }

    /** Whether a bought subscription runs now (its end, in millis, is still ahead). */
    public static boolean isPremium(Context context) {
        return CoinManager.getInstance().getSubscriptionEnd() > System.currentTimeMillis();
    }

    /** A random id made on first use and kept in the app's preferences. */
    public static String getDeviceId() {
        SharedPreferences preferences = appContext.getSharedPreferences(AppPreferences.FILE, Context.MODE_PRIVATE);
        String id = preferences.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String getDeviceId(Context context) {
        return getDeviceId();
    }

    /** The device and its Android version, as a support message names them. */
    public static String getDeviceInfo() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + ", Android " + android.os.Build.VERSION.RELEASE;
    }

    /** The id the pricing server knows the user by: the device's code. */
    public static String getUserId(Context context) {
        return String.valueOf(getUserCode());
    }

    /** A pricing server request (a path with its query) with the app's version code added. */
    public static String buildUrl(Context context, String request) {
        return request + "&versionCode=" + getVersionCode(context);
    }

    /** The time a record is saved at, in millis. */
    public static long currentStamp() {
        return System.currentTimeMillis();
    }

    /** The device's id as a non-negative number. */
    public static int getDeviceCode() {
        return getDeviceId().hashCode() & 0x7fffffff;
    }

    public static int getUserCode() {
        return getDeviceCode();
    }

    public static int getDeviceSeed() {
        return getDeviceCode();
    }

    /** The SHA-256 of the two texts joined, in hex. */
    public static String hash(String text, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((text + ":" + key).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        return activity.getResources().getDisplayMetrics();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    // Hidden data

    /**
     * Stands where the code decrypts its encrypted tables (tables/encintro, encfd, encfuse) and
     * the older app's purchase hand-over. Their algorithm and keys are not in the code, so this
     * is no working decoder: it returns null, and the callers take the path of data that can't
     * be read.
     */
    public static String decrypt(String text, String key) {
        return null;
    }

    /** The key of the sender code's encoding; like the encoding, it is not in the code, so it is blank. */
    public static final String key = "";

    /**
     * Stands where the code encodes the hand-over token it sends to the older MelmeVex app
     * ("inputK"). That format belongs to the older app and is not in the code, so this is no
     * working encoder: it returns null.
     */
    public static String encode(String text, String key) {
        return null;
    }

    /** A message to the pricing server as it travels: its UTF-8 bytes in URL-safe Base64. */
    public static String encode(Context context, String message) {
        return Base64.encodeToString(message.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    // Files

    /** A file of the device's storage, by its path there (the app's folder is R.string.sd_path_folder_name). */
    public static File getStorageFile(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    public static File getFile(String path) {
        return getStorageFile(path);
    }

    public static File getBackupFile(String path) {
        return getStorageFile(path);
    }

    /** The whole stream as UTF-8 text. */
    public static String readStream(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = stream.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    // XML

    public static Document parseXml(InputStream stream) throws IOException {
        return parseXml(new InputSource(stream));
    }

    /** Parses the text; no text (as from a table that can't be decrypted) fails like unreadable XML. */
    public static Document parseXml(String xml) throws IOException {
        if (xml == null) {
            throw new IOException("No XML text");
        }
        return parseXml(new InputSource(new StringReader(xml)));
    }

    private static Document parseXml(InputSource source) throws IOException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source);
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException(e);
        }
    }

    /** Merges the document's adjacent text nodes. */
    public static Document normalizeDocument(Document document) {
        document.getDocumentElement().normalize();
        return document;
    }
}
