/*
 * Closes the kilometre dialog, then replaces the matching vehicle in the activity's list by uuid
 * and refreshes that list. The dialog is closed even when no vehicle came back.
 */
package app.callback;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleCallback;

/** The vehicle with its new kilometres, from the kilometre dialog: shown on the main screen. */
public class KilometerCallback implements VehicleCallback {

    public final MainActivity activity;

    public KilometerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(VehicleModel_Save vehicle) {
        if (activity.kilometerDialog != null) activity.kilometerDialog.dismissAllowingStateLoss();
        // There is nothing to update when no vehicle came back or the activity has no vehicle list
        // yet.
        if (vehicle == null || activity.vehicles == null) return;
        for (int i = 0; i < activity.vehicles.size(); i++) {
            if (activity.vehicles.get(i).getUuid().equals(vehicle.getUuid())) {
                activity.vehicles.set(i, vehicle);
                activity.refreshVehicleList();
                // Only the first vehicle with a matching uuid is replaced.
                break;
            }
        }
    }
}
