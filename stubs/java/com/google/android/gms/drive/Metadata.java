package com.google.android.gms.drive;

import java.util.Date;

/**
 * Stand-in for Play services' Metadata (play-services-drive is not served here): what Drive knows
 * of a file. The stand-in reaches no server, so it never makes one.
 */
public abstract class Metadata {

    public abstract DriveId getDriveId();

    public abstract Date getModifiedDate();

    public abstract boolean isStarred();

    public abstract boolean isTrashed();
}
