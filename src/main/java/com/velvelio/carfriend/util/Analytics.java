package com.velvelio.carfriend.util;

import android.app.Activity;

/**
 * Stand-in for the analytics service the older car screens reported to (its backend is not in
 * the code): a plain no-op. Every name the screens send events and screen views under is here;
 * nothing is recorded or sent.
 */
public final class Analytics {

    private Analytics() {
    }

    /** A screen view. */
    public static void trackScreen(Activity activity, String screenName) {
    }

    public static void a(Activity activity, String screenName) {
        trackScreen(activity, screenName);
    }

    /** An event: category, action, label and value. */
    public static void trackEvent(String category, String action, String label, long value) {
    }

    public static void sendEvent(String category, String action, String label, long value) {
        trackEvent(category, action, label, value);
    }

    public static void logEvent(String category, String action, String label, long value) {
        trackEvent(category, action, label, value);
    }

    public static void logEvent(String category, String action) {
        trackEvent(category, action, "", 0);
    }

    public static void log(String category, String action) {
        trackEvent(category, action, "", 0);
    }

    public static void trackAction(String category, String action) {
        trackEvent(category, action, "", 0);
    }

    /** A value of the user's data (a count or a yes/no as 1/0). */
    public static void trackStat(String category, String action, String label, long value) {
        trackEvent(category, action, label, value);
    }

    public static void trackPurchaseStarted(String category, String title, String price, String sku, String payload) {
    }

    public static void trackPurchaseCompleted(String category, String title, String price, String sku, String payload) {
    }
}
