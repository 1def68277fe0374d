/*
 * Shows a waiting screen and, once the cloud drive client connects, searches for files titled with
 * the manual_backup string. The first match is handed to openFile; no match or a failed query
 * shows an error and closes the screen.
 */
package com.velvelio.carfriend.activity;

import android.os.Bundle;

import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.velvelio.carfriend.R;
import com.velvelio.ui.toast.Toaster;

import butterknife.ButterKnife;

/**
 * Restores the database from the backup kept on the cloud drive (the one CreateFileActivity
 * writes): once connected, the backup is found by its title and opened, which restores it.
 */
public class PickFileWithOpenerActivity extends AbstractDriveActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait);
        setupBackToolbarWithTitleResource(R.string.online_backup);
        ButterKnife.bind(this);
    }

    @Override
    public void onConnected(Bundle bundle) {
        super.onConnected(bundle);
        // Matched by exact title, so a renamed backup is not found; when several files match, only
        // the first one returned is used.
        Query query = new Query.Builder()
                .addFilter(Filters.eq(SearchableField.TITLE, getString(R.string.manual_backup)))
                .build();
        Drive.DriveApi.query(getDriveClient(), query).setResultCallback(result -> {
            if (result.getStatus().isSuccess() && result.getMetadataBuffer().getCount() > 0) {
                openFile(result.getMetadataBuffer().get(0).getDriveId(), false);
            } else {
                Toaster.showError(getString(R.string.error_occurred_while_opening_file));
                finish();
            }
            // Released in both branches, after the drive id has been read, which frees the
            // metadata buffer the query returned.
            result.release();
        });
    }

    @Override
    protected void onFileOpened(DriveId driveId) {
    }

    @Override
    protected String getScreenName() {
        // A fixed screen name, which stays the same if the class is renamed.
        return "PickFileWithOpenerActivity";
    }
}
