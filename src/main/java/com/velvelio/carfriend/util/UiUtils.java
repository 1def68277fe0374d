package com.velvelio.carfriend.util;

import android.content.Context;

import com.velvelio.carfriend.R;

/**
 * Lengths and prices as the printable pricing sheet shows them.
 */
public final class UiUtils {

    private UiUtils() {
    }

    /** Density-independent pixels in the context's screen pixels. */
    public static float dpToPx(Context context, float dp) {
        return CurrencyFormatter.dpToPx(context, dp);
    }

    /** The price grouped by thousands, with its currency. */
    public static String formatPrice(long price) {
        return CurrencyFormatter.format(price) + " " + AppUtils.appContext.getString(R.string.currency);
    }
}
