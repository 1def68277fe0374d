package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/** Stand-in for Play services' DriveResource (play-services-drive is not served here): a file or folder on Drive. */
public interface DriveResource {

    interface MetadataResult extends Result {
    }

    PendingResult<Status> delete(GoogleApiClient client);

    PendingResult<MetadataResult> updateMetadata(GoogleApiClient client, MetadataChangeSet changeSet);
}
