package com.google.android.gms.drive;

import java.util.Date;

/**
 * Stand-in for Play services' Metadata (play-services-drive is not served here): what Drive knows
 * of a file. FolderDrive reads it from the file in its folder.
 */
public abstract class Metadata {

    public abstract DriveId getDriveId();

    public abstract String getTitle();

    public abstract Date getModifiedDate();

    public abstract boolean isStarred();

    public abstract boolean isTrashed();
}
