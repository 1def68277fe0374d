package com.velvelio.carfriend.util;

import android.content.Context;

import java.util.Locale;

/**
 * Amounts as people type and read them: digits in either Latin or Persian form, grouped by
 * separators; and the screen pixels of a length in dp.
 */
public final class CurrencyFormatter {

    private CurrencyFormatter() {
    }

    /**
     * The number that the digits of the text spell, separators and other marks skipped; 0 when
     * there is none.
     */
    public static long parse(String text) {
        long value = 0;
        for (int i = 0; i < text.length(); i++) {
            int digit = Character.digit(text.charAt(i), 10);
            if (digit >= 0) {
                value = value * 10 + digit;
            }
        }
        return value;
    }

    public static long parseNumber(String text) {
        return parse(text);
    }

    /** The amount with its thousands grouped, as "1,250,000". */
    public static String format(long value) {
        return String.format(Locale.US, "%,d", value);
    }

    /** Density-independent pixels in the context's screen pixels. */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float a(Context context, int dp) {
        return dpToPx(context, dp);
    }
}
