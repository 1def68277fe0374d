package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

/** Stand-in for Play services' DriveFile (play-services-drive is not served here). */
public interface DriveFile extends DriveResource {

    /**
     * Unlike Play services' DriveFile, no write-only or read-write mode is declared.
     */
    int MODE_READ_ONLY = 268435456;

    interface DownloadProgressListener {
        void onProgress(long bytesDownloaded, long bytesExpected);
    }

    PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient client, int mode, DownloadProgressListener listener);
}
