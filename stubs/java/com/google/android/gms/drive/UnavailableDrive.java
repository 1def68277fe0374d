package com.google.android.gms.drive;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.query.Query;

/**
 * The Drive of this stand-in (the Drive server can't be reached, and the client never connects):
 * every call completes on the main thread with the failed status API_NOT_CONNECTED and no
 * contents, files or metadata.
 */
final class UnavailableDrive implements DriveApi, DriveFile, DriveFolder {

    /** CommonStatusCodes.API_NOT_CONNECTED */
    private static final Status NOT_CONNECTED = new Status(17);

    private static final class Failed implements DriveContentsResult, MetadataBufferResult, DriveFileResult, MetadataResult {
        @Override
        public Status getStatus() {
            return NOT_CONNECTED;
        }

        @Override
        public DriveContents getDriveContents() {
            return null;
        }

        @Override
        public MetadataBuffer getMetadataBuffer() {
            return null;
        }
    }

    private static <R extends Result> PendingResult<R> failed(R result) {
        return new PendingResult<R>() {
            @Override
            public void setResultCallback(ResultCallback<? super R> callback) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
            }
        };
    }

    @Override
    public PendingResult<MetadataBufferResult> query(GoogleApiClient client, Query query) {
        return failed(new Failed());
    }

    @Override
    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
        return failed(new Failed());
    }

    @Override
    public DriveFolder getRootFolder(GoogleApiClient client) {
        return this;
    }

    @Override
    public PendingResult<DriveContentsResult> open(GoogleApiClient client, int mode, DownloadProgressListener listener) {
        return failed(new Failed());
    }

    @Override
    public PendingResult<DriveFileResult> createFile(GoogleApiClient client, MetadataChangeSet changeSet, DriveContents contents) {
        return failed(new Failed());
    }

    @Override
    public PendingResult<Status> delete(GoogleApiClient client) {
        return failed(NOT_CONNECTED);
    }

    @Override
    public PendingResult<MetadataResult> updateMetadata(GoogleApiClient client, MetadataChangeSet changeSet) {
        return failed(new Failed());
    }
}
