package app.callback;

import android.view.View;

import com.velvelio.carfriend.activity.MainActivity;

/** The update button of the optional-update dialog: opens the market and closes the dialog. */
public class PreferredUpdateCallback implements View.OnClickListener {

    public final MainActivity activity;

    public PreferredUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateDialog.dismiss();
        UpdateDialogCallback.openMarket(activity);
    }
}
