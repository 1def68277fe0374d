/*
 * Restores the app's database from a file on Google Drive. On each resume it builds a Drive-scoped
 * GoogleApiClient once and connects it, and it finishes the activity once three attempts have been
 * used; onPause disconnects. A subclass calls openFile with a DriveId: the contents download with
 * a percentage shown in messageTV, are written to a temp file and are then copied over the
 * database file. After a successful restore, the subclass's onFileOpened runs if pendingOpen was
 * set; otherwise the activity shows a message and finishes. Connection failures can show a Play
 * services download prompt and an error dialog, or start a resolution whose result, under request
 * code 1, reconnects.
 */
package com.velvelio.carfriend.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveId;
import com.velvelio.carfriend.R;
import com.velvelio.carfriend.fragment.BackupRestoreFragment;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.ui.toast.Toaster;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public abstract class AbstractDriveActivity extends AbstractSimpleUpActionBarActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	private GoogleApiClient driveClient;
	@BindView(R.id.messageTV)
	TextView messageTV;

	/**
	 * Stored by openFile and read only after the restore, where they decide whether onFileOpened
	 * runs and with which id.
	 */
	private boolean pendingOpen = false;
	private DriveId driveId;
	/**
	 * Only ever incremented, so for one instance the first three resumes connect and the fourth
	 * finishes the activity.
	 */
	private int connectAttempts=0;
	/**
	 * A failed open shows an error and finishes the activity; on success, the contents stream goes
	 * to restoreDatabase.
	 */
	private ResultCallback<DriveApi.DriveContentsResult>
			openCallback =
			result -> {
				if (!result.getStatus().isSuccess()) {
					Toaster.showError(getString(R.string.error_occurred_while_opening_file));
					finish();
					return;
				}
				restoreDatabase(result.getDriveContents().getInputStream());
			};

	@Override
	protected void onResume() {
		super.onResume();
		// The client is built only once per instance and reused on later resumes.
		if (driveClient == null) {
			driveClient =
					new GoogleApiClient.Builder(this).addApi(Drive.API).addScope(Drive.SCOPE_FILE)
							.addScope(Drive.SCOPE_APPFOLDER).addConnectionCallbacks(this)
							.addOnConnectionFailedListener(this).build();
		}
		// Post-increment compares the old value: resumes with counts 0, 1 and 2 connect, and the
		// resume with count 3 finishes.
		if (connectAttempts++ < 3) {
			driveClient.connect();
		}
		else {
			finish();
		}
	}

	void openFile(DriveId driveId, boolean pendingOpen) {
		this.pendingOpen = pendingOpen;
		this.driveId = driveId;

		DriveFile.DownloadProgressListener
				progressListener =
				(bytesDownloaded, bytesExpected) -> {
					// Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives
					// 25.
					int progress = (int) (bytesDownloaded * 100 / bytesExpected);
					messageTV.setText(getString(R.string.receiving_value_percent, progress));
				};

		// The file is opened read-only with the client created in onResume; openCallback receives
		// the result.
		driveId.asDriveFile().open(getDriveClient(),
				DriveFile.MODE_READ_ONLY, progressListener)
				.setResultCallback(openCallback);
	}

	File getDbFile() {
		return BackupRestoreFragment.getDatabaseFile(this);
	}

	/**
	 * The database file is written only after the whole Drive stream has been saved to tempFile,
	 * so a failed download leaves it untouched.
	 */
	private void restoreDatabase(InputStream inputStream) {
		File dbFile = getDbFile();
		File tempFile = AppUtils.getFile(getString(R.string.sd_path_folder_name) + "db2/temp");
		File autoTempFile = AppUtils.getFile(getString(R.string.sd_path_folder_name) + "db2/auto/temp");
		// Any temp files left from earlier runs are removed before the copy starts.
		if (tempFile.isFile()) {tempFile.delete();}
		if (autoTempFile.isFile()) {autoTempFile.delete();}
		// The block returns null as the result required by runAndFixCounts.
		BackupRestoreFragment.runAndFixCounts(() -> {
			try {
				// The resources close the Drive stream and the temp file even if a read fails;
				// data moves in 16 KB chunks until read returns -1.
				try (InputStream driveInputStream = inputStream;
						FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
					byte[] buffer = new byte[16 * 1024];
					int length;
					while ((length = driveInputStream.read(buffer)) != -1) {
						fileOutputStream.write(buffer, 0, length);
					}
				}

				Log.d(
						"CAR_FRIEND",
						"tempFile.length():" + tempFile.length() + ",dbFile.length():" + dbFile.length());

				try (FileInputStream tempInputStream = new FileInputStream(tempFile)) {
					BackupRestoreFragment.copyStream(tempInputStream, new FileOutputStream(dbFile));
				}
				Toaster.show(getString(R.string.restored_successfully));
				// With pendingOpen, the subclass continues with the restored data; otherwise the
				// activity shows a further message and closes.
				if (pendingOpen) {
					onFileOpened(driveId);
				}
				else {
					Toaster.show(getString(R.string.exit_and_enter_msg));
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toaster.showError(getString(R.string.error_occurred_while_opening_file));
				finish();
			}
			return null;
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			Log.d("CAR_FRIEND", "Selected account: " + data.getStringExtra("authAccount"));
		}

		// Request code 1 is the one passed to startResolutionForResult below; the client
		// reconnects only when the resolution returns RESULT_OK.
		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					driveClient.connect();
				}
				break;
		}
	}

	@Override
	protected void onPause() {
		if (driveClient != null) {
			driveClient.disconnect();
		}
		super.onPause();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Log.i("BaseDriveActivity", "GoogleApiClient connected");
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.i("BaseDriveActivity", "GoogleApiClient connection suspended");
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Without usable Play services, the wait indicator is replaced by a panel with a download
		// button.
		if (!isPlayServicesAvailable()) {
			findViewById(R.id.wait).setVisibility(View.GONE);
			findViewById(R.id.downloadPlayServicesMRL).setVisibility(View.VISIBLE);
			messageTV.setText(R.string.need_play_services_for_drive);
			findViewById(R.id.downloadPlayServices).setOnClickListener(view -> {
				// Opens the Play Store page of Google Play services
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=com.google.android.gms"));
				// If no app handles market links, the same intent is sent again with the Play
				// Store web URL.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms"));
					startActivity(intent);
				}
			});
		}

		Log.i("BaseDriveActivity", "GoogleApiClient connection failed: " + result.toString());
		// When there is no resolution, the error dialog from GoogleApiAvailability is shown if one
		// exists, and the method stops here.
		if (!result.hasResolution()) {
			Dialog errorDialog = com.google.android.gms.common.GoogleApiAvailability.getInstance().getErrorDialog(
					this,
					result.getErrorCode(),
					0);
			if (errorDialog != null) {
				errorDialog.show();
			}
			return;
		}
		try {
			result.startResolutionForResult(this, 1);
		} catch (IntentSender.SendIntentException e) {
			Log.e("BaseDriveActivity", "Exception while starting resolution activity", e);
		}
	}

	public GoogleApiClient getDriveClient() {
		return driveClient;
	}

	/**
	 * Only SUCCESS and SIGN_IN_REQUIRED count as available; every other status returns false.
	 */
	public boolean isPlayServicesAvailable() {
		int installed = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		switch (installed) {
			case ConnectionResult.SUCCESS:
				return true;
			case ConnectionResult.SIGN_IN_REQUIRED:
				return true;
			case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
				return false;
			case ConnectionResult.SERVICE_MISSING:
				return false;
			case ConnectionResult.SERVICE_INVALID:
				return false;
			default:
				return false;
		}
	}

	/**
	 * Called once the restore succeeds and only when openFile was given pendingOpen as true.
	 */
	protected abstract void onFileOpened(DriveId driveId);
}
