/*
 * Stores a vehicle's company image path on that vehicle and saves the vehicle through the database
 * handler. If the vehicle is the one on the main screen's pager, the image is shown too.
 * shownVehicle maps the pager's current item to activity.vehicles. onReceive acts only while the
 * vehicle is still in that list.
 */
package app.core.base.callback;

import android.net.Uri;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.VehicleDatabaseHandler;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.StringCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleCallback;
import com.velvelio.carfriend.persian.R;

import java.io.File;

/**
 * The company image of a vehicle, from ImageLoadTask: a local path, or "default" when the
 * company has none. It is kept with the vehicle, so it is not looked up again.
 */
public class CompanyImageCallback implements StringCallback {

    public final MainActivity activity;
    private final VehicleModel_Save vehicle;

    public CompanyImageCallback(MainActivity activity, VehicleModel_Save vehicle) {
        this.activity = activity;
        this.vehicle = vehicle;
    }

    /**
     * Clamps the pager index to the last vehicle, so with 3 vehicles and current item 5, index 2
     * is used. A null or empty list gives null, which never matches the stored vehicle.
     */
    private VehicleModel_Save shownVehicle() {
        if (activity.vehicles == null || activity.vehicles.isEmpty()) return null;
        int index = Math.min(activity.binding3.viewPager.getCurrentItem(), activity.vehicles.size() - 1);
        return activity.vehicles.get(index);
    }

    @Override
    public void onReceive(String path) {
        // Stops if the vehicle left the list while the image was looked up, so a removed vehicle
        // is neither saved nor shown.
        if (activity.vehicles == null || !activity.vehicles.contains(vehicle)) return;
        vehicle.setCompanyImageSave(path);
        // The reply of the save is not used; the path is already set on the vehicle object in
        // memory.
        new VehicleDatabaseHandler.addVehicle(vehicle, new VehicleCallback() {
            @Override
            public void onReceive(VehicleModel_Save saved) {
            }
        }).execute();
        // A reference comparison: only the exact object on the current page updates companyImage.
        if (vehicle != shownVehicle()) return;
        // "default" is what ImageLoadTask hands back when no file exists, so the placeholder
        // drawable is shown instead of reading a path.
        if ("default".equals(path)) {
            activity.binding3.companyImage.setImageResource(R.drawable.e_holder);
        } else {
            activity.binding3.companyImage.setImageURI(Uri.fromFile(new File(path)));
        }
    }
}
