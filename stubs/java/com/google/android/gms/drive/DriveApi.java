package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.drive.query.Query;

/** Stand-in for Play services' DriveApi (play-services-drive is not served here). */
public interface DriveApi {

    interface DriveContentsResult extends Result {
        DriveContents getDriveContents();
    }

    interface MetadataBufferResult extends Result {
        MetadataBuffer getMetadataBuffer();

        /** Frees the buffer of the files found. */
        void release();
    }

    PendingResult<MetadataBufferResult> query(GoogleApiClient client, Query query);

    PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client);

    DriveFolder getRootFolder(GoogleApiClient client);
}
