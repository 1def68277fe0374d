package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Play services' GooglePlayServicesUtil (play-services is not served here). The Play
 * services of this build are the stand-ins in stubs/ (the map stand-in works; Drive keeps its files
 * in a folder on this machine), and they are always installed: the answer is SUCCESS.
 */
public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
