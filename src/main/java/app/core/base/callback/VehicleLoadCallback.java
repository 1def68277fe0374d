package app.core.base.callback;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleListCallback;

import java.util.List;

/**
 * The vehicles saved on this device, at the start of the main screen: shown at once (or the
 * empty state), then the user's vehicles are asked from the server, whose reply
 * (VehicleResponseObserver) becomes the saved and shown list.
 */
public class VehicleLoadCallback implements VehicleListCallback {

    public final MainActivity activity;

    public VehicleLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(List<VehicleModel_Save> vehicles) {
        activity.binding3.setLoading(false);
        if (vehicles != null && vehicles.size() > 0) {
            activity.vehicles = vehicles;
            activity.binding3.setHasVehicles(true);
            activity.refreshVehicleList();
        } else {
            activity.binding3.showEmptyState();
        }
        activity.viewModel.getUserVehicles();
    }
}
