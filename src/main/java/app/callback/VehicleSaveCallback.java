/*
 * Collects the result of each vehicle re-add during migration, using the activity's currentPage as
 * a countdown of uploads still pending. Each call adds a non-null vehicle to the activity list,
 * creating the list if needed. The call that brings the count to zero refreshes the list and the
 * detail fragment, closes the wait dialog, clears the migration flag and shows a closing message.
 */
package app.callback;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleCallback;

import app.data.prefs.AppPrefs;
import app.util.message.MessageHelper;

import java.util.ArrayList;

public class VehicleSaveCallback implements VehicleCallback {
    public final MainActivity.VehicleAddObserver activity;

    public VehicleSaveCallback(MainActivity.VehicleAddObserver activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(VehicleModel_Save vehicle) {
        // one pending vehicle upload finished; the rest runs once all are done
        activity.mainActivity.currentPage--;
        // A null result still counts down, so failed uploads do not stall completion.
        if (vehicle != null) {
            activity.mainActivity.binding3.setHasVehicles(true);
            if (activity.mainActivity.vehicles != null)
                activity.mainActivity.vehicles.add(vehicle);
            else {
                activity.mainActivity.vehicles = new ArrayList<>();
                activity.mainActivity.vehicles.add(vehicle);
            }
        }
        // The count must be exactly zero: if more results arrive than the count that was set, it
        // goes negative and this block does not run again.
        if (activity.mainActivity.currentPage == 0) {
            activity.mainActivity.refreshVehicleList();
            if (activity.mainActivity.detailFragment3 != null && activity.mainActivity.detailFragment3.isAdded())
                activity.mainActivity.detailFragment3.setVehicles(activity.mainActivity.vehicles);
            if (activity.mainActivity.progressDialog2 != null)
                activity.mainActivity.progressDialog2.dismiss();

            AppPrefs.setMigrationPending(false);

            activity.mainActivity.updateVehicleSave(vehicle);
            MessageHelper.showMessage("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u062e\u0648\u062f\u0631\u0648\u06cc\u0627\u0631 8 \u0628\u0647 9 \u0645\u0646\u062a\u0642\u0644 \u0634\u062f\u060c \u0644\u0637\u0641\u0627 \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u0628\u0633\u062a\u0647 \u0648 \u0645\u062c\u062f\u062f\u0627 \u0628\u0627\u0632 \u0646\u0645\u0627\u06cc\u06cc\u062f");
        }
    }
}
