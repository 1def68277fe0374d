package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;

/** Stand-in for Play services' DriveFolder (play-services-drive is not served here). */
public interface DriveFolder extends DriveResource {

    interface DriveFileResult extends Result {
    }

    PendingResult<DriveFileResult> createFile(GoogleApiClient client, MetadataChangeSet changeSet, DriveContents contents);
}
