/*
 * Acts only on page selection: it saves the chosen position, shows the vehicle's name and, when
 * present, passes its kilometer reading to the activity. The other two callbacks do nothing.
 */
package app.core.base.callback;

import androidx.viewpager.widget.ViewPager;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.VehicleModel_Save;

/** A page of the vehicle pager was chosen: it becomes the selected vehicle, named on the screen. */
public class VehiclePageListener implements ViewPager.OnPageChangeListener {

    public final MainActivity activity;

    public VehiclePageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A null list, or a position past its end, is ignored, so nothing is saved for a page
        // without a vehicle.
        if (activity.vehicles == null || position >= activity.vehicles.size()) return;
        activity.saveVehicleToPrefs(position);
        VehicleModel_Save vehicle = activity.vehicles.get(position);
        activity.binding3.vehicleNameText.setText(vehicle.getName());
        // The kilometer is text. Null or empty skips the update, and text that is not a whole
        // number makes Long.parseLong throw NumberFormatException.
        if (vehicle.getKilometer() != null && !vehicle.getKilometer().isEmpty()) {
            activity.updateKilometers(Long.parseLong(vehicle.getKilometer()));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
