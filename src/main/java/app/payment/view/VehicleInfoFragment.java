/*
 * Shows the vehicle's name, kilometer reading and VIN in one formatted text; with no vehicle set,
 * the layout's own text stays.
 */
package app.payment.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.persian.R;

/** The chosen vehicle's information, opened from the inquiry tools. */
public class VehicleInfoFragment extends Fragment {

    public VehicleModel_Save vehicle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vehicle_info_frag, container, false);
        // A null VIN is passed as an empty string, so the formatted text never shows "null" in its
        // place.
        if (vehicle != null)
            ((TextView) view.findViewById(R.id.vehicleInfoText)).setText(getString(R.string.vehicle_info_value,
                    vehicle.getName(), vehicle.getKilometer(), vehicle.getVin() == null ? "" : vehicle.getVin()));
        return view;
    }
}
