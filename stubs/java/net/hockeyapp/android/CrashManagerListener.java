package net.hockeyapp.android;

/**
 * Stand-in for HockeyApp's CrashManagerListener (crash reporting is a no-op stand-in in this
 * project): what a crash report would carry and whether it would be sent without asking. The
 * stand-in CrashManager never asks.
 */
public abstract class CrashManagerListener {

    public String getUserID() {
        return null;
    }

    public boolean shouldAutoUploadCrashes() {
        return false;
    }
}
