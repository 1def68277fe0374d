/*
 * A dialog for a vehicle's parking spot. onCreateView sets the text and buttons from the vehicle's
 * pin fields. pin() and unpark both report through addressCallback, which decides what is stored.
 * The vehicle must be set before the view is created and addressCallback before a button is
 * tapped, since both are used without checks.
 */
package app.core.base.ui.vendor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.AddressCallback;
import com.velvelio.carfriend.persian.R;

import java.util.Locale;

import app.util.AppUtils;
import app.util.message.MessageHelper;

/**
 * Where the car is parked: "park here" hands the device's last known position to addressCallback,
 * "unpark" hands it an address of id 0; a parked car can be shown on a map.
 */
public class VehicleListFragment extends DialogFragment {

    public AddressCallback addressCallback;
    public VehicleModel_Save vehicle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.car_position_dialog_frag, container, false);
        // getPined is a Boolean, and null counts as not parked.
        boolean parked = vehicle.getPined() != null && vehicle.getPined();
        ((TextView) root.findViewById(R.id.parkedText)).setText(parked ? vehicle.getPinedText() : getString(R.string.notParkedText));
        // Unpark and find-car apply only to a parked car, so both are hidden otherwise.
        root.findViewById(R.id.unpinBtn).setVisibility(parked ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.findCarBtn).setVisibility(parked ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.pinBtn).setOnClickListener(v -> pin());
        root.findViewById(R.id.unpinBtn).setOnClickListener(v -> {
            // An address with id 0 and no coordinates is what this dialog hands over to mean no
            // parking spot.
            AddressModel_Save none = new AddressModel_Save();
            none.setId(0);
            addressCallback.onReceive(none);
        });
        // A geo URI with the point repeated as the query, so map apps drop a marker there, as in
        // geo:35.7,51.4?q=35.7,51.4.
        root.findViewById(R.id.findCarBtn).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + vehicle.getPinedLat() + "," + vehicle.getPinedLong() + "?q=" + vehicle.getPinedLat() + "," + vehicle.getPinedLong()))));
        return root;
    }

    private void pin() {
        // Without fine location permission it asks for it with request code 1 and returns, so
        // nothing is pinned on this tap.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        // Takes the last known position, not a fresh fix. When there is none, a message is shown
        // and nothing is handed over.
        Location location = AppUtils.lastLocation(requireContext());
        if (location == null) {
            MessageHelper.showMessage(getString(R.string.noLocationMessage));
            return;
        }
        AddressModel_Save here = new AddressModel_Save();
        here.setLatitude(location.getLatitude());
        here.setLongitude(location.getLongitude());
        // Locale.US keeps a dot as the decimal separator on any device locale, so 35.6892 and
        // 51.389 give "35.68920, 51.38900".
        here.setTitle(String.format(Locale.US, "%.5f, %.5f", location.getLatitude(), location.getLongitude()));
        addressCallback.onReceive(here);
    }
}
