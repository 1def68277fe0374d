/*
 * Inflates car_list_section, wraps its two views in Binding and builds a VehicleListAdapter from
 * the public fields, which the creator must fill before the view is made. The empty view's
 * visibility is decided once, when the view is created.
 */
package carfriend.app.core.ui.vehicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleCallback;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import carfriend.app.core.adapter.VehicleListAdapter;

/** The dashboard's list of the user's vehicles, or its empty view when there are none. */
public class VehicleListSection extends Fragment {

    /** The views of car_list_section. */
    public static class Binding {
        public final View emptyView;
        public final RecyclerView vehicleRecycler;

        Binding(View root) {
            emptyView = root.findViewById(R.id.emptyView);
            vehicleRecycler = root.findViewById(R.id.vehicleRecycler);
        }
    }

    public Binding binding;
    /**
     * These fields are read only in onCreateView. A later reassignment reaches neither the adapter
     * nor the empty view, and a fragment rebuilt by the system starts with them null.
     */
    public List<VehicleModel_Save> vehicles;
    public VehicleListAdapter adapter;
    public VehicleCallback vehicleCallback;
    public VehicleCallback itemListener;
    public VehicleCallback menuListener;
    public VehicleCallback deleteListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.car_list_section, container, false);
        binding = new Binding(root);
        binding.vehicleRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new VehicleListAdapter(vehicles, vehicleCallback, itemListener, menuListener, deleteListener);
        binding.vehicleRecycler.setAdapter(adapter);
        // A null or empty list shows the empty view; three vehicles, for example, hide it and
        // leave the recycler to show them.
        binding.emptyView.setVisibility(vehicles == null || vehicles.isEmpty() ? View.VISIBLE : View.GONE);
        return root;
    }
}
