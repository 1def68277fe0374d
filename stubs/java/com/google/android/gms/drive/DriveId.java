package com.google.android.gms.drive;

/**
 * Stand-in for Play services' DriveId (play-services-drive is not served here): the id of a Drive
 * resource. As the stand-in reaches no server, its file is one whose every call fails.
 */
public class DriveId {

    public DriveFile asDriveFile() {
        return new UnavailableDrive();
    }
}
