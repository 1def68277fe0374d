package app.main.core.ui.vehicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.persian.R;

/**
 * One page of the main screen's vehicle pager: the vehicle's title and kilometres, and the
 * buttons that hand it to the activity (show, edit, delete, technical information).
 */
public class MainNavigator extends Fragment {

    /** What the host activity does with the vehicle of a page. */
    public interface NavigationListener {
        void onDeleteVehicle(VehicleModel_Save vehicle);

        void onEditVehicle(VehicleModel_Save vehicle);

        void onShowTechnicalInfo(VehicleModel_Save vehicle);

        void onVehicleSelected(VehicleModel_Save vehicle);
    }

    public VehicleModel_Save vehicle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.show_vehicle_frag, container, false);
        root.findViewById(R.id.navSelectBtn).setOnClickListener(v -> listener().onVehicleSelected(vehicle));
        root.findViewById(R.id.navEditBtn).setOnClickListener(v -> listener().onEditVehicle(vehicle));
        root.findViewById(R.id.navDeleteBtn).setOnClickListener(v -> listener().onDeleteVehicle(vehicle));
        root.findViewById(R.id.navTechnicalBtn).setOnClickListener(v -> listener().onShowTechnicalInfo(vehicle));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reloadContent();
    }

    /** Shows the vehicle's title and kilometres again. */
    public void reloadContent() {
        View root = getView();
        if (root == null || vehicle == null) return;
        ((TextView) root.findViewById(R.id.navVehicleTitle)).setText(vehicle.getVehicleTitle() != null ? vehicle.getVehicleTitle() : vehicle.getName());
        ((TextView) root.findViewById(R.id.navVehicleKilometer)).setText(vehicle.getKilometer() != null ? vehicle.getKilometer() + " km" : "");
    }

    private NavigationListener listener() {
        return (NavigationListener) requireActivity();
    }
}
