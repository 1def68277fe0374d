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
 * replies are counted as a sync. The move runs once. All of it happens in onPreExecute, on the main
 * thread inside execute(), so it is in place before the first reply can arrive.
 */
public class VehicleMigrationTask extends AsyncTask<Void, Void, Void> {

    public final MainActivity activity;
    public final List<VehicleModel_Save> serverVehicles;

    public VehicleMigrationTask(MainActivity activity, List<VehicleModel_Save> serverVehicles) {
        this.activity = activity;
        this.serverVehicles = serverVehicles;
    }

    @Override
    protected void onPreExecute() {
        List<VehicleModel_Save> missing = new ArrayList<>();
        if (serverVehicles != null && !serverVehicles.isEmpty() && activity.vehicles != null) {
            for (VehicleModel_Save local : activity.vehicles) {
                boolean onServer = false;
                for (VehicleModel_Save remote : serverVehicles) {
                    if (local.getUuid().equalsIgnoreCase(remote.getUuid())) onServer = true;
                }
                if (!onServer) missing.add(local);
            }
        }
        activity.oldVehicles = missing;
        AppPrefs.setSyncRequired(!missing.isEmpty());
        AppPrefs.setMigrated(false);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }
}
