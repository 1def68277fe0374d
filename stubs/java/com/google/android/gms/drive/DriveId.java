package com.google.android.gms.drive;

import java.io.File;

/**
 * Stand-in for Play services' DriveId (play-services-drive is not served here): the id of a Drive
 * file, which in this stand-in is its file in the drive's folder (see FolderDrive).
 */
public class DriveId {

    private final File file;

    DriveId(File file) {
        this.file = file;
    }

    public DriveFile asDriveFile() {
        return new FolderDrive.Resource(file);
    }
}
