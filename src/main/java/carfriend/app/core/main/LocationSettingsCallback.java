/*
 * Closes the dialog held in activity.alertDialog first, so it is not left open when the user comes
 * back, then opens the system location settings screen.
 */
package carfriend.app.core.main;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.velvelio.carfriend.activity.MainActivity;

/** "Location settings" on the location dialog: opens the system's location settings. */
public class LocationSettingsCallback implements View.OnClickListener {

    public final MainActivity activity;

    public LocationSettingsCallback(MainActivity activity, String tag) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
        // Started from the activity context, so the intent needs no new-task flag.
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
