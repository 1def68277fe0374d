/*
 * Dexter listener for a single storage permission. On grant it starts the splash screen's vehicle
 * sync, and on refusal it finishes the splash activity. When a rationale would be shown, it simply
 * continues the request without explaining anything.
 */
package app.callback;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.velvelio.carfriend.activity.SplashActivity;

/** The answer to the splash screen's storage request: granted goes on, refused closes the app. */
public class StoragePermissionListener implements PermissionListener {

    public final SplashActivity activity;

    public StoragePermissionListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
        SplashActivity.runVehicleSync(activity);
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        activity.finish();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Continuing the request lets Dexter go on to the system prompt, which then ends in either
        // the granted or the denied callback.
        token.continuePermissionRequest();
    }
}
