/*
 * Opens the activity's vehicle list for a fixed title and uuid whenever the attached view is
 * clicked.
 */
package app.callback;

import android.view.View;

import com.velvelio.carfriend.activity.MainActivity;

public class ActivityLinkClickListener implements View.OnClickListener {

    public final String title;
    public final MainActivity activity;
    public final String uuid;

    public ActivityLinkClickListener(MainActivity activity, String title, String uuid) {
        this.activity = activity;
        this.title = title;
        this.uuid = uuid;
    }

    @Override
    public void onClick(View v) {
        // Uses the same call and flags as the Category button path.
        activity.showVehicleList(title, true, uuid, false);
    }
}
