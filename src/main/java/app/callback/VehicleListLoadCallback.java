/*
 * Handles the local vehicle list that loads after a vehicle response. When vehicles exist, it
 * fetches kilometer records and copies each reading onto the matching vehicle. It sends each
 * reading to the server and marks the record updated on success, then hands the list to the
 * activity and its detail fragment. Separately, it refreshes a visible vehicle view, starts
 * factor-title migration when the migration flag is set, and runs migrateKy9Vehicles with the
 * response data. Exceptions thrown directly in onReceive are printed and swallowed.
 */
package app.callback;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.KilometerDatabaseHandler;
import com.velvelio.carfriend.database.model.KilometerModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.dagger.AppModule;
import com.velvelio.carfriend.mvvm.network.apiModel.VehicleResponseObject;
import com.velvelio.carfriend.mvvm.viewModel.callback.KilometerListCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleListCallback;

import app.data.prefs.AppPrefs;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleListLoadCallback implements VehicleListCallback {

    public final MainActivity.VehicleResponseObserver host;
    public final VehicleResponseObject response;

    public VehicleListLoadCallback(MainActivity.VehicleResponseObserver host, VehicleResponseObject response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public void onReceive(List<VehicleModel_Save> vehicles) {
        try {
            if (vehicles != null && vehicles.size() > 0) {
                host.mainActivity.binding3.setHasVehicles(true);
                new KilometerDatabaseHandler.checkUpdateKmNeeded(new KilometerListCallback() {
                    @Override
                    public void onReceive(List<KilometerModel_Save> list) {
                        // Vehicles are matched by uuid without regard to case, and the inner loop
                        // stops at the first match; a record with no matching vehicle still gets
                        // its upload.
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                for (int j = 0; j < vehicles.size(); j++) {
                                    if (vehicles.get(j).getUuid().equalsIgnoreCase(list.get(i).getVehicleUUID())) {
                                        vehicles.get(j).setKilometer(String.valueOf(list.get(i).getKilometer()));
                                        break;
                                    }
                                }

                                // The upload body is a new vehicle that carries only the
                                // kilometer, sent under the record's vehicle id.
                                VehicleModel_Save v = new VehicleModel_Save();
                                v.setKilometer(String.valueOf(list.get(i).getKilometer()));

                                // Copies the loop index to a final local so the response callback,
                                // which runs later, can find the same record.
                                final int index = i;
                                new AppModule(host.mainActivity.getApplication()).providesApi().editVehicle(list.get(i).getVehicleID(), v, AppPrefs.getBearerToken(), "0")
                                        .enqueue(new Callback<VehicleResponseObject>() {
                                            @Override
                                            public void onResponse(Call<VehicleResponseObject> call, Response<VehicleResponseObject> response) {
                                                if (response.isSuccessful() && response.body() != null && response.body().getStatus() != null && response.body().getStatus().equals("success")) {
                                                    // Only a success status marks the record updated, by
                                                    // its id; onFailure does nothing, so a failed upload
                                                    // leaves the record unmarked.
                                                    KilometerModel_Save k = new KilometerModel_Save();
                                                    k.setId(list.get(index).getId());
                                                    k.setUpdated(true);
                                                    new KilometerDatabaseHandler.addKilometer(k).execute();
                                                }
                                            }

                                            @Override
                                            public void onFailure(Call<VehicleResponseObject> call, Throwable t) {

                                            }
                                        });
                            }
                        }

                        // The activity's list is replaced only here, after the kilometer lookup
                        // returns; an empty or null vehicle list leaves it untouched.
                        host.mainActivity.vehicles = vehicles;
                        host.mainActivity.refreshVehicleList();

                        MainActivity.openNotificationTab(host.mainActivity);

                        if (host.mainActivity.detailFragment3 != null && host.mainActivity.detailFragment3.isAdded())
                            host.mainActivity.detailFragment3.setVehicles(host.mainActivity.vehicles);
                    }
                }).execute();
            }
            if (host.mainActivity.detailFragment3 != null && host.mainActivity.detailFragment3.isVisible())
                host.mainActivity.detailFragment3.binding.vehicleView.update();
            // When migration is pending, the factor titles are requested, and a
            // FactorTitleObserver bound to the response data is attached with the activity as
            // lifecycle owner.
            if (AppPrefs.isMigrationPending()) {
                host.mainActivity.viewModel.getFactorTitle();
                host.mainActivity.viewModel.getFactorTitleLiveData().observe(host.mainActivity,
                        new FactorTitleObserver(host.mainActivity, response.data));
            }
            MainActivity.migrateKy9Vehicles(host.mainActivity, response.data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
