package app.callback;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velvelio.carfriend.activity.MainActivity;

/**
 * The update button of the required-update dialog: opens the app's page in the market (the web
 * page when no market app is installed). The dialog stays, since this version may not be used.
 */
public class UpdateDialogCallback implements View.OnClickListener {

    public final MainActivity activity;

    public UpdateDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        openMarket(activity);
    }

    static void openMarket(MainActivity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
