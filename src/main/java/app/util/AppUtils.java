/*
 * Static helpers shared by the screens. Apart from the key written to AppPrefs, they keep no
 * state. Several methods are aliases: the three connectivity checks all call isOnline, and the
 * confirm and two-button dialogs all end in the full createDialog with a content view. The money,
 * file and key helpers reach the application through BaseApplication.context or AppPrefs, so those
 * must be set before the helpers are used.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.velvelio.carfriend.BaseApplication;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.persian.R;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.io.File;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import app.data.prefs.AppPrefs;
import app.main.core.util.PersianDate;

/** The new screens' helpers: dialogs, connectivity, amounts, dates, files and list order. */
public final class AppUtils {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private AppUtils() {
    }

    // Dialogs. The buttons run the given listeners and leave closing the dialog to them; a
    // button without listener closes it.

    /** A wait dialog with a spinner and the message; not cancelable. */
    public static Dialog createProgressDialog(Context context, String message) {
        LinearLayout layout = new LinearLayout(context);
        // 20 dp in pixels at the system density, e.g. 40 px at density 2.0.
        int padding = (int) dpToPx(20);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(padding, 0, padding, 0);
        layout.addView(text);
        // Not cancelable: back and outside taps leave it open until the caller dismisses it.
        Dialog dialog = new AlertDialog.Builder(context).setView(layout).create();
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * The two-button form without a content view.
     */
    public static Dialog createDialog(Context context, String message, String positive, String negative,
                                      View.OnClickListener onPositive, View.OnClickListener onNegative,
                                      boolean cancelable) {
        return createDialog(context, null, message, positive, negative, onPositive, onNegative, cancelable);
    }

    public static Dialog createConfirmDialog(Context context, String message, String positive, String negative,
                                             View.OnClickListener onPositive, View.OnClickListener onNegative,
                                             boolean cancelable) {
        return createDialog(context, message, positive, negative, onPositive, onNegative, cancelable);
    }

    public static Dialog showConfirmDialog(Context context, String message, String positive, String negative,
                                           View.OnClickListener onPositive, View.OnClickListener onNegative,
                                           boolean cancelable) {
        return createDialog(context, message, positive, negative, onPositive, onNegative, cancelable);
    }

    /** A dialog with one button. */
    public static Dialog createDialog(Context context, String message, String positive,
                                      View.OnClickListener onPositive, boolean cancelable) {
        return createDialog(context, null, message, positive, null, onPositive, null, cancelable);
    }

    /** A dialog showing content (e.g. an input field) under the message. */
    public static Dialog createDialog(Context context, View content, String message, String positive, String negative,
                                      View.OnClickListener onPositive, View.OnClickListener onNegative,
                                      boolean cancelable) {
        // The buttons get null listeners here because AlertDialog's own listeners close the dialog
        // on any tap. The real listeners are attached in the show listener, since getButton
        // returns the buttons only once the dialog is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setPositiveButton(positive, null);
        // Without a negative label there is no negative button, and bind gets null and skips it.
        if (negative != null) builder.setNegativeButton(negative, null);
        if (content != null) builder.setView(content);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.setOnShowListener(d -> {
            bind(dialog, dialog.getButton(AlertDialog.BUTTON_POSITIVE), onPositive);
            bind(dialog, dialog.getButton(AlertDialog.BUTTON_NEGATIVE), onNegative);
        });
        return dialog;
    }

    private static void bind(Dialog dialog, Button button, View.OnClickListener listener) {
        // A null listener falls back to dismissing the dialog, so a button without a listener
        // still closes it.
        if (button != null) button.setOnClickListener(listener != null ? listener : v -> dialog.dismiss());
    }

    // Connectivity

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager, or no active network, counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isInternetConnected(Context context) {
        return isOnline(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isOnline(context);
    }

    // Location

    /** The device's last known position, GPS first, then network; null when it knows none or may not tell. */
    public static Location lastLocation(Context context) {
        // A null GPS fix falls through to the network provider's last fix; null from both gives
        // null.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return gps != null ? gps : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    // Amounts and texts

    /** As "12,500". */
    public static String formatMoney(long amount) {
        // US symbols fix the grouping comma and the Latin digits whatever the device locale, e.g.
        // 1234567 gives "1,234,567".
        return new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
    }

    /** The amount rounded to whole units, with the currency when asked. */
    public static String formatMoney(double amount, boolean withCurrency) {
        // Math.round rounds half up, e.g. 12499.5 becomes 12500 before grouping.
        String text = formatMoney(Math.round(amount));
        return withCurrency ? BaseApplication.context.getString(R.string.amountCurrencyText, text) : text;
    }

    /** The text with Persian and Arabic-Indic digits turned into 0-9, e.g. for a VIN or a barcode. */
    public static String toEnglishDigits(CharSequence text) {
        StringBuilder builder = new StringBuilder(text == null ? "" : text);
        for (int i = 0; i < builder.length(); i++) {
            char c = builder.charAt(i);
            // A digit's offset from the zero of its block gives its value, e.g. the Persian five
            // becomes '0' + 5 = '5'. Every other character is kept, and null input gives an empty
            // string.
            if (c >= '\u06f0' && c <= '\u06f9') builder.setCharAt(i, (char) ('0' + c - '\u06f0'));
            else if (c >= '\u0660' && c <= '\u0669') builder.setCharAt(i, (char) ('0' + c - '\u0660'));
        }
        return builder.toString();
    }

    /** A title for a notification image; Android shapes Persian text itself. */
    public static String formatText(String text) {
        return text == null ? "" : text.trim();
    }

    public static float dpToPx(float dp) {
        // Uses the system display density rather than a given context's, e.g. 20 dp at density 2.0
        // gives 40 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    // Dates

    public static PersianDate toPersianDate(long millis) {
        PersianCalendar calendar = new PersianCalendar();
        calendar.setTimeInMillis(millis);
        // One is added to the calendar's month before it goes into PersianDate; year and day pass
        // through unchanged.
        return new PersianDate(calendar.getPersianYear(), calendar.getPersianMonth() + 1, calendar.getPersianDay());
    }

    /** The date as text that can stand in a file name, e.g. "1403-01-05". */
    public static String formatDate(PersianDate date) {
        // Slashes would split a file path, so each one becomes a dash.
        return date.toString().replace('/', '-');
    }

    // Files

    public static File getCacheDirectory() {
        return BaseApplication.context.getCacheDir();
    }

    /** The file path of a picked or cropped image. */
    public static String getPath(Uri uri) {
        if ("content".equals(uri.getScheme())) {
            String[] columns = {MediaStore.MediaColumns.DATA};
            // Asks the content resolver for the DATA column; try-with-resources closes the cursor
            // on every path.
            try (Cursor cursor = BaseApplication.context.getContentResolver().query(uri, columns, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
            }
        }
        // The URI's own path is used for a non-content URI, or when the query finds no row or a
        // null path.
        return uri.getPath();
    }

    /** Opens the file in an app that shows its type, through the app's file provider. */
    public static void openFile(Activity activity, File file) {
        // The authority must match a provider declared under the package name plus ".provider".
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the direct intent, a chooser for the same intent is started
            // instead.
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    // The order of server lists

    /** Categories by id. */
    public static void sortCategories(List<DynamicModel_Save> categories) {
        // Categories without an id go last. Collections.sort is stable, so categories with equal
        // ids keep their relative order.
        if (categories != null) Collections.sort(categories, Comparator.comparing(DynamicModel_Save::getId,
                Comparator.nullsLast(Comparator.naturalOrder())));
    }

    /** Posts newest (highest id) first. */
    public static void sortPosts(List<DynamicDetailModel_Save> posts) {
        // Highest id first and null ids last, e.g. ids 3, null, 7 become 7, 3, null.
        if (posts != null) Collections.sort(posts, Comparator.comparing(DynamicDetailModel_Save::getId,
                Comparator.nullsLast(Comparator.<Integer>reverseOrder())));
    }

    /** Messages and ads, newest first like the posts. */
    public static void sortMessages(List<DynamicDetailModel_Save> messages) {
        // The same order as the posts, by shared code.
        sortPosts(messages);
    }

    // Keys

    /** Makes the app's random key once and keeps it in the preferences. */
    public static void generateKey() {
        // 16 random bytes, each written as two lowercase hex digits, give a 32-character key.
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder key = new StringBuilder();
        for (byte b : bytes) key.append(String.format(Locale.US, "%02x", b));
        // Key and flag go in one edit, and apply writes them in the background.
        AppPrefs.preferences.edit().putString("generatedKey", key.toString())
                .putBoolean("keyGeneratedSavedNew", true).apply();
    }
}
