/*
 * Builds the profile screen: a text showing the chosen vehicle's name, read from AppPrefs, above a
 * child VehicleListSection that holds the vehicles, plus an address list added the first time its
 * tab is shown. The host pushes data in through setVehicles, setSelectedVehicle, updateLoginState
 * and updateVehicleImage. These null-check binding and vehicleFragment, so they can be called
 * before the view exists, and the list is kept in a field that onCreateView hands to the child.
 * Choosing a vehicle goes to MainActivity.selectVehicle, and then the name is read from prefs
 * again.
 */
package app.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.core.base.ui.vendor.VendorHostFragment;
import app.main.core.ui.address.AddressListFragment;
import app.data.prefs.AppPrefs;
import carfriend.app.core.ui.vehicle.VehicleListSection;

/**
 * The user's dashboard (profile tab): the chosen vehicle and the list of the user's vehicles; a
 * tap on one shows it on the main screen's vehicle page.
 */
public class DashboardFragment extends Fragment {

    /** The views of profile_frag; vehicleView names the chosen vehicle. */
    public static class Binding {
        public final VehicleView vehicleView;

        Binding(View root) {
            vehicleView = new VehicleView(root.findViewById(R.id.dashboardVehicleText));
        }
    }

    /**
     * Takes no value from its caller: update() always reads AppPrefs, so the text shows whatever
     * was last stored there.
     */
    public static class VehicleView {
        public final TextView text;

        VehicleView(TextView text) {
            this.text = text;
        }

        /** Shows the chosen vehicle again. */
        public void update() {
            text.setText(AppPrefs.getVehicleName());
        }
    }

    public Binding binding;
    /**
     * Kept here so that a list set before onCreateView reaches the child section created there; it
     * becomes null after logout.
     */
    public List<VehicleModel_Save> vehicles;
    public VehicleModel_Save selectedItem;
    public VehicleListSection vehicleFragment;
    public VendorHostFragment vendorFragment;
    /**
     * Created on the first showTab(1) and reused after that, so the address list is put into
     * dashboardAddresses only once.
     */
    public AddressListFragment addressFragment;
    /**
     * Starts as true; only updateLoginState changes it.
     */
    public boolean loggedIn = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.profile_frag, container, false);
        binding = new Binding(root);
        binding.vehicleView.update();
        vehicleFragment = new VehicleListSection();
        // The child reads its list from this field, so the list must be assigned before the commit
        // below adds the child.
        vehicleFragment.vehicles = vehicles;
        vehicleFragment.vehicleCallback = vehicle -> {
            // The cast is guarded, so under another host a choice only refreshes the name text.
            if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).selectVehicle(vehicle);
            binding.vehicleView.update();
        };
        // The commit is asynchronous, so the section's binding stays null until it inflates;
        // setVehicles checks for this.
        getChildFragmentManager().beginTransaction().replace(R.id.dashboardVehicles, vehicleFragment).commit();
        // Tab numbers: 2 is vehicles and 1 is addresses. showTab also passes the number to
        // MainActivity.
        root.findViewById(R.id.dashboardVehiclesTab).setOnClickListener(v -> showTab(root, 2));
        root.findViewById(R.id.dashboardAddressesTab).setOnClickListener(v -> showTab(root, 1));
        return root;
    }

    /** Tab 1 lists the user's addresses, tab 2 the vehicles; the main screen's tool button adds to the one shown. */
    private void showTab(View root, int tab) {
        root.findViewById(R.id.dashboardVehicles).setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.dashboardAddresses).setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        if (tab == 1 && addressFragment == null) {
            addressFragment = new AddressListFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.dashboardAddresses, addressFragment).commit();
        }
        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).updateFabForTab(tab);
    }

    public void setVehicles(List<VehicleModel_Save> vehicles) {
        this.vehicles = vehicles;
        if (vehicleFragment != null) vehicleFragment.vehicles = vehicles;
        // If the child has not inflated yet, only its vehicles field is set. Once it has, a new
        // adapter replaces the old one, and the empty view shows for a null or empty list, as
        // after logout.
        if (vehicleFragment != null && vehicleFragment.binding != null) {
            vehicleFragment.adapter = new carfriend.app.core.adapter.VehicleListAdapter(vehicles, vehicleFragment.vehicleCallback,
                    vehicleFragment.itemListener, vehicleFragment.menuListener, vehicleFragment.deleteListener);
            vehicleFragment.binding.vehicleRecycler.setAdapter(vehicleFragment.adapter);
            vehicleFragment.binding.emptyView.setVisibility(vehicles == null || vehicles.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (binding != null) binding.vehicleView.update();
    }

    public void setSelectedVehicle(String uuid) {
        if (binding != null) binding.vehicleView.update();
    }

    /**
     * Logging out clears the list through setVehicles(null); logging in leaves the list alone
     * until setVehicles is called with one.
     */
    public void updateLoginState(boolean loggedIn) {
        this.loggedIn = loggedIn;
        if (!loggedIn) setVehicles(null);
    }

    public void updateVehicleImage(String path) {
        if (binding != null) binding.vehicleView.update();
    }
}
