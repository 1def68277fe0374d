package app.callback;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.mvvm.viewModel.callback.BooleanCallback;

/** The fuel dialog's result: closes the dialog once the entry is saved. */
public class FuelCallback implements BooleanCallback {

    public final MainActivity activity;

    public FuelCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Boolean saved) {
        if (Boolean.TRUE.equals(saved) && activity.fuelDialog != null) activity.fuelDialog.dismissAllowingStateLoss();
    }
}
