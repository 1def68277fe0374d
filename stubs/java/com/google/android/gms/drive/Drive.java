package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

/**
 * Stand-in for Play services' Drive (play-services-drive is not served here, and the Drive server
 * can't be reached): the API and scopes a client asks for, and a DriveApi that keeps its files in a
 * folder on this machine (see FolderDrive).
 */
public final class Drive {

    public static final Api API = new Api("Drive.API");
    public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");
    public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");
    public static final DriveApi DriveApi = new FolderDrive();

    private Drive() {
    }
}
