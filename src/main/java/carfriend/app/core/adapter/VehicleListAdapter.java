/*
 * Inflates a row_vehicle row for each vehicle and fills only its name view. The tap listener is
 * set again on each bind, so it follows the vehicle the row currently shows.
 */
package carfriend.app.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.VehicleCallback;
import com.velvelio.carfriend.persian.R;

import java.util.List;

/**
 * The user's vehicles, one row each; a tap hands the vehicle to vehicleCallback. A row has no
 * item, menu or delete buttons, so the three other listeners the callers hand over are not kept.
 */
public class VehicleListAdapter extends RecyclerView.Adapter<VehicleListAdapter.Holder> {

    /**
     * May be null; getItemCount then reports zero, so no row is bound and get is never called on
     * it.
     */
    public final List<VehicleModel_Save> vehicles;
    public final VehicleCallback vehicleCallback;

    public VehicleListAdapter(List<VehicleModel_Save> vehicles, VehicleCallback vehicleCallback, VehicleCallback itemListener,
                              VehicleCallback menuListener, VehicleCallback deleteListener) {
        this.vehicles = vehicles;
        this.vehicleCallback = vehicleCallback;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused for every vehicle the recycled row later shows.
            name = itemView.findViewById(R.id.rowVehicleName);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vehicle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        VehicleModel_Save vehicle = vehicles.get(position);
        holder.name.setText(vehicle.getName());
        // With a null vehicleCallback, taps on the row do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (vehicleCallback != null) vehicleCallback.onReceive(vehicle);
        });
    }

    @Override
    public int getItemCount() {
        // An empty list also gives zero; the count is read afresh each time, so list changes reach
        // the screen only through a notify call.
        return vehicles == null ? 0 : vehicles.size();
    }
}
