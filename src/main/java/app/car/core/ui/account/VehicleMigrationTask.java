package app.car.core.ui.account;

import android.os.AsyncTask;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.VehicleModel_Save;

import java.util.ArrayList;
import java.util.List;

import app.data.prefs.AppPrefs;

/**
 * The move of the previous version's vehicles to the server: the local vehicles the server's list
 * lacks were just sent again (migrateKy9Vehicles); they are kept as oldVehicles, so the
 * add-vehicle replies can move their factors, reminders and images to the server's copies, and the
 * replies are counted as a sync. The move runs once.
 */
public class VehicleMigrationTask extends AsyncTask<Void, Void, List<VehicleModel_Save>> {

    public final MainActivity activity;
    public final List<VehicleModel_Save> serverVehicles;
    private final List<VehicleModel_Save> localVehicles;

    public VehicleMigrationTask(MainActivity activity, List<VehicleModel_Save> serverVehicles) {
        this.activity = activity;
        this.serverVehicles = serverVehicles;
        this.localVehicles = activity.vehicles != null ? new ArrayList<>(activity.vehicles) : new ArrayList<>();
    }

    @Override
    protected List<VehicleModel_Save> doInBackground(Void... voids) {
        List<VehicleModel_Save> missing = new ArrayList<>();
        if (serverVehicles == null || serverVehicles.isEmpty()) return missing;
        for (VehicleModel_Save local : localVehicles) {
            boolean onServer = false;
            for (VehicleModel_Save remote : serverVehicles) {
                if (local.getUuid().equalsIgnoreCase(remote.getUuid())) onServer = true;
            }
            if (!onServer) missing.add(local);
        }
        return missing;
    }

    @Override
    protected void onPostExecute(List<VehicleModel_Save> missing) {
        activity.oldVehicles = missing;
        activity.pendingVehicleCount = missing.size();
        AppPrefs.setSyncRequired(!missing.isEmpty());
        AppPrefs.setMigrated(false);
    }
}
