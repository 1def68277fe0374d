package com.velvelio.carfriend.util;

import android.content.Context;

/**
 * Connectivity as the violations hub asks for it (see AppUtils).
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isOnline(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }
}
