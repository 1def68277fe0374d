package app.callback;

import android.view.View;

import com.velvelio.carfriend.activity.MainActivity;

/** The cancel button of the update dialog: closes it. */
public class CancelCallback implements View.OnClickListener {

    public final MainActivity activity;

    public CancelCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateDialog.dismiss();
    }
}
