/*
 * Base activity that registers the HockeyApp crash manager on every resume, with crashes uploaded
 * automatically and tagged with the device id.
 */
package com.velvelio.carfriend.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.util.AppUtils;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;

public abstract class AbstractActivity extends AppCompatActivity {
	@Override
	protected void onResume() {
		super.onResume();
		initHockeyApp();
	}

	/**
	 * Static, so it is shared by all activities; AppUtils.getDeviceId is called again only while
	 * it still returns null.
	 */
	private static String deviceId;
	private void initHockeyApp() {
		CrashManager.register(this, getString(R.string.hockey_app_id),  new CrashManagerListener() {
			@Override
			public String getUserID() {
				if(deviceId==null)
					deviceId= AppUtils.getDeviceId();
				return deviceId;
			}

			@Override
			public boolean shouldAutoUploadCrashes() {return true;}
		});
	}
}
