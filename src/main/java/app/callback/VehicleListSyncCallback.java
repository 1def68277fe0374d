package app.callback;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleListCallback;
import com.velvelio.carfriend.persian.R;

import app.data.prefs.AppPrefs;

import java.util.List;
import app.util.AppUtils;

/**
 * Re-adds the vehicles kept from the previous database through the view model while a wait
 * dialog is shown; clears the migration flag when there are no such vehicles.
 */
public class VehicleListSyncCallback implements VehicleListCallback {

    public final FactorTitleObserver host;

    public VehicleListSyncCallback(FactorTitleObserver host) {
        this.host = host;
    }

    @Override
    public void onReceive(List<VehicleModel_Save> vehicles) {
        if (vehicles != null && vehicles.size() > 0) {
            MainActivity mainActivity = host.activity;
            mainActivity.progressDialog2 = AppUtils.createProgressDialog(mainActivity,
                    mainActivity.getString(R.string.waitUntilSyncPrevDatabaseWithNewOneMessage));
            host.activity.progressDialog2.show();
            // Set before any addVehicle call. VehicleSaveCallback decrements it once per result
            // and finishes the migration at zero.
            host.activity.currentPage = vehicles.size();
            host.activity.savedVehicles = vehicles;
            for (int i = 0; i < vehicles.size(); i++) {
                host.activity.viewModel.addVehicle(vehicles.get(i).getVehicleId(), vehicles.get(i));
            }
        } else
            AppPrefs.setMigrationPending(false);
    }
}
