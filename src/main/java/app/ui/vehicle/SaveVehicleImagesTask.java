package app.ui.vehicle;

import android.os.AsyncTask;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.VehicleModel_Save;

import java.util.List;

/**
 * During the sync of the previous database, the images saved for an old vehicle go to the
 * server's copy of the same name, as shown in the activity's list.
 */
public class SaveVehicleImagesTask extends AsyncTask<Void, Void, Void> {

    public final MainActivity activity;
    public final List<VehicleModel_Save> vehicles;

    public SaveVehicleImagesTask(MainActivity activity, List<VehicleModel_Save> vehicles) {
        this.activity = activity;
        this.vehicles = vehicles;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (activity.oldVehicles == null || vehicles == null) return null;
        for (VehicleModel_Save vehicle : vehicles) {
            for (VehicleModel_Save old : activity.oldVehicles) {
                if (old.getName() != null && old.getName().equals(vehicle.getName())) {
                    if (vehicle.getVehicleImageSave() == null) vehicle.setVehicleImageSave(old.getVehicleImageSave());
                    if (vehicle.getCompanyImageSave() == null) vehicle.setCompanyImageSave(old.getCompanyImageSave());
                }
            }
        }
        return null;
    }
}
