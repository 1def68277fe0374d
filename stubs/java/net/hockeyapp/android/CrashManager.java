package net.hockeyapp.android;

import android.content.Context;

/**
 * Stand-in for HockeyApp's CrashManager (crash reporting is a no-op stand-in in this project, and
 * the HockeyApp service no longer exists): registering collects, asks and sends nothing.
 */
public final class CrashManager {

    private CrashManager() {
    }

    public static void register(Context context, String appIdentifier, CrashManagerListener listener) {
    }
}
