package app.core.base.ui.vendor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.velvelio.carfriend.persian.R;

/** The park screen that MainActivity opens; it holds what the main screen hands it. */
public class VehicleListFragment extends DialogFragment {

    public com.velvelio.carfriend.mvvm.viewModel.callback.AddressCallback addressCallback;
    public com.velvelio.carfriend.database.model.VehicleModel_Save vehicle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.car_position_dialog_frag, container, false);
    }
}
