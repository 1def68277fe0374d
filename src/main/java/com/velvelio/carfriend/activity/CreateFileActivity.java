/*
 * Uploads a local backup file to the root of the user's Drive, replacing the earlier auto or
 * manual backup that has the same title. Once the Drive client connects, a title query finds the
 * old file, and its DriveId goes either to a restore-or-delete prompt or straight to deletion.
 * Each deletion result leads to requesting new Drive contents, copying the file into them on a
 * worker thread and creating a starred file. Each callback starts the next step only after its own
 * call completes, and both the success and failure ends of the chain show a toast and finish the
 * activity.
 */
package com.velvelio.carfriend.activity;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;
import com.velvelio.carfriend.R;
import com.velvelio.carfriend.dialog.AlertListener;
import com.velvelio.carfriend.dialog.ChoiceDialog;
import com.velvelio.ui.toast.Toaster;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class CreateFileActivity extends AbstractDriveActivity {

    //region Fields

    @BindView(R.id.restoreLL)
    View restoreLL;
    @BindView(R.id.restore)
    View restore;
    @BindView(R.id.delete)
    View delete;

    /**
     * Local file to upload, read from the "File" intent extra; it must be set before onConnected
     * starts the upload chain.
     */
    private File backupFile;
    /**
     * Picks the Drive title for both the lookup and the new file, so auto and manual backups are
     * replaced separately; a missing extra counts as auto.
     */
    private boolean isAutoBackup;

    //endregion

    //region Android Overrides

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait);
        setupBackToolbarWithTitleResource(R.string.online_backup);

        ButterKnife.bind(this);

        backupFile = (File) getIntent().getSerializableExtra("File");
        isAutoBackup = getIntent().getBooleanExtra("IsAuto", true);
    }

    @Override
    public void onConnected(Bundle bundle) {
        super.onConnected(bundle);

        // The query matches the same title string that createContentsCallback later gives the
        // upload, so the lookup finds earlier uploads made under that title.
        Query query = new Query.Builder()
                .addFilter(Filters.eq(SearchableField.TITLE, this.getString(isAutoBackup ? R.string.auto_backup : R.string.manual_backup)))
                .build();

        Drive.DriveApi.query(getDriveClient(), query)
                .setResultCallback(queryCallback);

        messageTV.setText(String.format("%s\n%s", getString(R.string.connected_to_drive), getString(R.string.please_wait)));
    }

    //endregion

    //region Private Methods

    /**
     * Handles next Actions after actual file is found
     */
    private final ResultCallback<DriveApi.MetadataBufferResult> queryCallback = new ResultCallback<DriveApi.MetadataBufferResult>() {
        @Override
        public void onResult(DriveApi.MetadataBufferResult result) {

            // A failed query skips the delete step and uploads straight away, leaving any old
            // backup in place.
            if (!result.getStatus().isSuccess()) {
                connectToDrive();
                return;
            }

            try {

                // An empty result throws here and lands in the catch below, which starts the
                // upload with nothing deleted; only the first match is examined.
                Metadata metadata = result.getMetadataBuffer().get(0);

                final DriveId driveId = metadata.getDriveId();

                PackageInfo packageInfo = CreateFileActivity.this.getPackageManager()
                        .getPackageInfo(CreateFileActivity.this.getPackageName(), 0);
                long firstInstallTime = packageInfo.firstInstallTime;
                Date lastModifiedDate = metadata.getModifiedDate();

                // Restore is offered only when the old file is still starred, not trashed, and
                // last modified before this app was first installed on the device; in every other
                // case the old file is deleted without asking.
                if (metadata.isStarred() && !metadata.isTrashed()
                        && lastModifiedDate.getTime() < firstInstallTime) {
                    findViewById(R.id.wait).setVisibility(View.GONE);
                    restoreLL.setVisibility(View.VISIBLE);
                    messageTV.setText(R.string.restore_latest_drive_file_msg);
                    restore.setOnClickListener(view -> new ChoiceDialog(CreateFileActivity.this,
                            R.string.do_restore_msg,
                            new AlertListener() {
                                @Override
                                public void onConfirm(String enteredText) {
                                    openFile(driveId, true);
                                    // Clearing the star means the next run of this activity
                                    // deletes this file instead of offering it again; the update
                                    // result is ignored.
                                    MetadataChangeSet metadataChangeSet = new MetadataChangeSet.Builder()
                                            .setStarred(false)
                                            .build();
                                    driveId.asDriveFile().updateMetadata(getDriveClient(), metadataChangeSet)
                                            .setResultCallback(metadataResult -> {

                                            });
                                }

                                @Override
                                public void onCancel() {
                                }
                            }).show());
                    delete.setOnClickListener(view -> new ChoiceDialog(CreateFileActivity.this,
                            R.string.do_remove_msg,
                            new AlertListener() {
                                @Override
                                public void onConfirm(String enteredText) {
                                    // Delete reuses onFileOpened, which removes the old file and
                                    // then continues with the upload.
                                    onFileOpened(driveId);
                                }

                                @Override
                                public void onCancel() {
                                }
                            }).show());
                } else onFileOpened(driveId);
            } catch (Exception e) {
                connectToDrive();
            } finally {
                // Releases the metadata buffer on every path, including after an exception;
                // driveId is read before this and is used later by the dialog listeners.
                result.release();
            }
        }
    };

    /**
     * Deletes Last File
     *
     * @param driveId
     */
    @Override
    protected void onFileOpened(DriveId driveId) {
        // Overrides the base hook so that an opened file is deleted here rather than read; the
        // DriveId comes from queryCallback or from the delete dialog.
        driveId.asDriveFile().delete(getDriveClient())
                .setResultCallback(deleteCallback);
        messageTV.setText(String.format("%s\n%s", getString(R.string.deleting_last_backup), getString(R.string.please_wait)));
    }

    /**
     * The delete status is ignored: on success or failure the upload continues.
     */
    private final ResultCallback<Status> deleteCallback = status -> connectToDrive();

    /**
     * Requests new Drive contents to upload the backup into
     */
    private void connectToDrive() {
        messageTV.setText(String.format("%s\n%s", getString(R.string.connecting), getString(R.string.please_wait)));
        // The returned contents are filled in createContentsCallback; a failure there ends the
        // activity with an error toast.
        Drive.DriveApi.newDriveContents(getDriveClient())
                .setResultCallback(createContentsCallback);
    }

    /**
     * Upload File
     */
    private final ResultCallback<DriveApi.DriveContentsResult> createContentsCallback = new ResultCallback<DriveApi.DriveContentsResult>() {
        @Override
        public void onResult(DriveApi.DriveContentsResult result) {
            if (!result.getStatus().isSuccess()) {
                Toaster.showError(getString(R.string.error_occurred_while_sending_file));
                finish();
                return;
            }

            final DriveContents contents = result.getDriveContents();

            messageTV.setText(String.format("%s\n%s", getString(R.string.sending_backup_file), getString(R.string.please_wait)));

            // Copying reads the whole local file, so it runs off the main thread; UI work from
            // inside goes back through runOnUiThread.
            new Thread() {
                @Override
                public void run() {
                    try (OutputStream outputStream = contents.getOutputStream();
                         FileInputStream fis = new FileInputStream(backupFile)) {
                        // Copies in 16 KB chunks until read returns -1; a 40 KB file, for example,
                        // takes reads of 16, 16 and 8 KB, then the end-of-stream read.
                        byte[] buffer = new byte[16 * 1024];
                        int len1;
                        while ((len1 = fis.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, len1);
                        }
                    } catch (IOException e) {
                        runOnUiThread(() -> {
                            Toaster.showError(getString(R.string.error_occurred_while_sending_file));
                            finish();
                        });
                        return;
                    }

                    // The new file is starred so a later run can tell it has not been restored
                    // yet, and titled to match the query in onConnected.
                    MetadataChangeSet changeSet = new MetadataChangeSet.Builder()
                            .setTitle(getString(isAutoBackup ? R.string.auto_backup : R.string.manual_backup))
                            .setMimeType("db/plain")
                            .setStarred(true)
                            .build();

                    // createFile runs on this worker thread only after the contents are fully
                    // written; its outcome reaches uploadCallback.
                    Drive.DriveApi.getRootFolder(getDriveClient())
                            .createFile(getDriveClient(), changeSet, contents)
                            .setResultCallback(uploadCallback);
                }
            }.start();
        }
    };

    /**
     * After File Uploaded or failed, Shows Message
     */
    private final ResultCallback<DriveFolder.DriveFileResult> uploadCallback = result -> {

        // Both outcomes finish the activity; only the toast differs.
        if (!result.getStatus().isSuccess()) {
            Toaster.showError(getString(R.string.error_occurred_while_sending_file));
            finish();
            return;
        }

        Toaster.show(getString(R.string.sent_file_successfully));
        finish();
    };

    //endregion

    //region Screen Name

    @Override
    protected String getScreenName() {
        return "CreateFileActivity";
    }

    //endregion
}
