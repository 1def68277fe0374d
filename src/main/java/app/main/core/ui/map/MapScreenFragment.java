/*
 * Hosts a MapView built in code inside mainFrame and forwards resume, pause and destroy to it.
 * Once the map is ready, findMe centres on the last known location (or DEFAULT_POINT), and load
 * asks the view model for vendors around point within radius. Replies arrive through LiveData in
 * showVendors, which redraws the markers, each tagged with its vendor's uuid. Filter children
 * change radius and reload, and a marker tap asks the activity to open that vendor. point and
 * radius are the shared state that load reads.
 */
package app.main.core.ui.map;

import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.VendorDatabaseHandler;
import com.velvelio.carfriend.database.model.VendorModel_Save;
import com.velvelio.carfriend.mvvm.network.apiModel.LocationResponseObject;
import com.velvelio.carfriend.mvvm.viewModel.VendorViewModel;
import com.velvelio.carfriend.persian.R;

import app.base.BaseFragment;
import app.databinding2.MapBinding;
import app.main.core.ui.vendor.VendorListFragment;
import app.util.AppUtils;
import app.util.message.MessageHelper;
import support.model.BaseViewModel;

/**
 * The map: the vendors near where the phone is (or near the city centre the app falls back on)
 * as markers; a marker opens its vendor, the filter changes the radius, "more" lists the vendors.
 */
public class MapScreenFragment extends BaseFragment {

    /** Where the map looks when the phone knows no location. */
    public static final LatLng DEFAULT_POINT = new LatLng(35.6994168, 51.3395147);

    public MapBinding binding;
    public VendorViewModel viewModel;
    public GoogleMap map;
    public LatLng point = DEFAULT_POINT;
    /**
     * Replaced by the integer tag of the tapped filter child and sent unchanged to getNearVendors.
     */
    public int radius = 2;
    private MapView mapView;

    @Override
    public BaseViewModel createViewModel() {
        // Kept in a field so load and the LiveData observer use the same instance this returns.
        viewModel = new ViewModelProvider(this).get(VendorViewModel.class);
        return viewModel;
    }

    @Override
    public int getLayout() {
        return R.layout.maps_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = (MapBinding) getViewBinding();
        // The MapView is made from the fragment's activity and must receive onCreate with the
        // saved state before it is added and before getMapAsync. Its later lifecycle calls are
        // forwarded in onResume, onPause and onDestroyView.
        mapView = new MapView(activity);
        mapView.onCreate(savedInstanceState);
        binding.mainFrame.addView(mapView);
        // Registered before the map is ready. A reply that arrives while map is still null is
        // dropped in showVendors.
        viewModel.getNearVendorsLiveData().observe(getViewLifecycleOwner(), this::showVendors);
        // map stays null until this callback runs; findMe and showVendors return early before
        // then.
        mapView.getMapAsync(googleMap -> {
            map = googleMap;
            map.setOnMarkerClickListener(this::openVendor);
            findMe();
        });
        binding.myLocation.setOnClickListener(v -> findMe());
        binding.filterFrameBtn.setOnClickListener(v -> {
            // The panel opens when it is not currently visible, and the arrow is turned 180
            // degrees while it is open.
            boolean open = binding.filterLinear.getVisibility() != View.VISIBLE;
            binding.filterLinear.setVisibility(open ? View.VISIBLE : View.GONE);
            binding.filterArrow.setRotation(open ? 180 : 0);
        });
        // Each filter child must carry a String tag holding an integer, or the parse throws.
        // Example: tag "5" sets radius to 5, closes the panel and reloads around the current
        // point.
        for (int i = 0; i < binding.filterLinear.getChildCount(); i++) {
            binding.filterLinear.getChildAt(i).setOnClickListener(v -> {
                radius = Integer.parseInt((String) v.getTag());
                binding.filterLinear.setVisibility(View.GONE);
                binding.filterArrow.setRotation(0);
                load();
            });
        }
        // The vendor list is added over the activity's mainFrame without replacing anything, so
        // the map stays beneath it. No back stack entry is added.
        binding.moreBtn.setOnClickListener(v -> {
            MainActivity main = (MainActivity) activity;
            main.vendorListFragment = new VendorListFragment();
            FragmentTransaction transaction = main.getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out);
            transaction.add(R.id.mainFrame, main.vendorListFragment);
            transaction.commit();
        });
        binding.executePendingBindings();
    }

    /** Centres the map on the phone's last known location and asks for the vendors around it. */
    public void findMe() {
        if (map == null)
            return;
        Location location = AppUtils.lastLocation(activity);
        // A null location falls back to DEFAULT_POINT. The camera jumps to zoom 13 without
        // animation.
        point = location == null ? DEFAULT_POINT : new LatLng(location.getLatitude(), location.getLongitude());
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 13));
        load();
    }

    public void load() {
        // The loader stays on until showVendors hides it.
        binding.mapLoader.setVisibility(View.VISIBLE);
        binding.mapLoader.start();
        viewModel.getNearVendors(point.latitude, point.longitude, radius);
    }

    public void showVendors(LocationResponseObject response) {
        // The loader is hidden first, so it goes away on every reply, rejected ones included.
        binding.mapLoader.stop();
        binding.mapLoader.setVisibility(View.GONE);
        // A null reply, or one that handleResponse rejects, stops here and leaves the old markers
        // in place.
        if (response == null || !MessageHelper.handleResponse(response.status, response.msg, response.showMsg,
                response.showMsgType, activity, ((MainActivity) activity).errorCallback))
            return;
        if (map == null)
            return;
        // Old markers are cleared before the empty check, so an empty result leaves a blank map
        // plus a message.
        map.clear();
        if (response.data == null || response.data.isEmpty()) {
            MessageHelper.showMessage(getString(R.string.noVendorNearText));
            return;
        }
        // kept, so that a vendor's dialog finds it
        new VendorDatabaseHandler.addVendors(response.data).execute();
        for (VendorModel_Save vendor : response.data) {
            Marker marker = map.addMarker(new MarkerOptions()
                    .position(new LatLng(vendor.getLatitude(), vendor.getLongitude())).title(vendor.getName()));
            // openVendor reads this uuid back from the marker tag.
            marker.setTag(vendor.getUuid());
        }
    }

    public boolean openVendor(Marker marker) {
        ((MainActivity) activity).openVendorDialog((String) marker.getTag());
        // Returning true consumes the tap, so the map's default marker behaviour does not also
        // run.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    public void onPause() {
        // The map is paused before the fragment's own pause.
        if (mapView != null)
            mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Destroyed and nulled with the view, so later lifecycle calls skip it.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroyView();
    }
}
