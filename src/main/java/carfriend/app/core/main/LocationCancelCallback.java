/*
 * Dismisses the dialog held in activity.alertDialog; that field must hold the shown dialog before
 * the button can be clicked.
 */
package carfriend.app.core.main;

import android.view.View;

import com.velvelio.carfriend.activity.MainActivity;

/** "Cancel" on the location dialog: closes it. */
public class LocationCancelCallback implements View.OnClickListener {

    public final MainActivity activity;

    public LocationCancelCallback(MainActivity activity, String tag) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
