/*
 * Shows the vendors within a fixed radius of the device's last known location, or of the map
 * screen's default point when no location is known. The near-vendors live data is observed before
 * the request is sent, so each reply reaches showVendors. showVendors checks the reply, stores the
 * vendors in the local vendor table and fills the list. A row tap builds the vendor dialog,
 * records it on MainActivity when that is the host, and shows it.
 */
package app.main.core.ui.vendor;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.VendorDatabaseHandler;
import com.velvelio.carfriend.database.model.VendorModel_Save;
import com.velvelio.carfriend.mvvm.network.apiModel.LocationResponseObject;
import com.velvelio.carfriend.mvvm.viewModel.VendorViewModel;
import com.velvelio.carfriend.persian.R;

import app.adapter.store.StoreRowAdapter;
import app.main.core.ui.map.MapScreenFragment;
import app.ui.vendor.VendorDialogFragment;
import app.util.AppUtils;
import app.util.message.MessageHelper;

/**
 * The vendors near the user (the last known location, else the point the main screen asks
 * around), nearest first; they are kept in the vendor table, and a tap opens the vendor's dialog.
 */
public class VendorListFragment extends Fragment {

    /**
     * Radius sent with every near-vendor request, whichever point is used.
     */
    public static final int RADIUS = 5;

    public VendorViewModel viewModel;
    public RecyclerView list;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model and its live data outlive view recreation but
        // not the fragment itself.
        viewModel = new ViewModelProvider(this).get(VendorViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.vendor_list_frag, container, false);
        list = root.findViewById(R.id.vendorList);
        emptyText = root.findViewById(R.id.vendorEmptyText);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        root.findViewById(R.id.vendorListBackBtn).setOnClickListener(v -> requireActivity().onBackPressed());
        // Tied to the view's lifecycle, so a reply that arrives after the view is gone is not
        // delivered to the old list and text views.
        viewModel.getNearVendorsLiveData().observe(getViewLifecycleOwner(), this::showVendors);
        // A null location makes both coordinates come from DEFAULT_POINT, never a mix of the
        // device's location and the default.
        Location here = AppUtils.lastLocation(requireContext());
        viewModel.getNearVendors(here != null ? here.getLatitude() : MapScreenFragment.DEFAULT_POINT.latitude,
                here != null ? here.getLongitude() : MapScreenFragment.DEFAULT_POINT.longitude, RADIUS);
        return root;
    }

    private void showVendors(LocationResponseObject reply) {
        // A null reply, or one the message helper rejects, shows a generic problem message and
        // leaves the list as it was.
        if (reply == null || !MessageHelper.handleResponse(reply.status, reply.msg, reply.showMsg, reply.showMsgType, getActivity(), null)) {
            MessageHelper.showMessage(getString(R.string.problemExistMessage));
            return;
        }
        // The empty text shows for null or empty data. An empty list still goes on to be stored
        // and set as the adapter, which clears the old rows. Null data stops here and keeps the
        // old rows.
        emptyText.setVisibility(reply.data == null || reply.data.isEmpty() ? View.VISIBLE : View.GONE);
        if (reply.data == null) return;
        // The vendors are stored in the background each time a reply arrives, before the rows are
        // shown.
        new VendorDatabaseHandler.addVendors(reply.data).execute();
        list.setAdapter(new StoreRowAdapter<>(reply.data, vendor -> getString(R.string.vendorRowText, vendor.getName(),
                vendor.getAddress(), vendor.getDistance()), this::openVendor));
    }

    private void openVendor(VendorModel_Save vendor) {
        VendorDialogFragment dialog = VendorDialogFragment.newInstance(vendor);
        // The dialog is recorded on the host only when that host is MainActivity; with any other
        // host it is just shown.
        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).vendorDialog = dialog;
        dialog.show(getParentFragmentManager(), "vendorDialog");
    }
}
