package app.main.core.ui.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.persian.R;

/** The addVehicle screen that MainActivity opens; it holds what the main screen hands it. */
public class FilterFragment extends Fragment {

    public String title;
    public com.velvelio.carfriend.mvvm.viewModel.callback.VehicleCallback callback;
    public com.velvelio.carfriend.database.model.VehicleModel_Save vehicle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.add_car_frag, container, false);
    }
}
