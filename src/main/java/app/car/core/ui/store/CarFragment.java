package app.car.core.ui.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.velvelio.carfriend.persian.R;

/** The vehicleKilometer screen that MainActivity opens; it holds what the main screen hands it. */
public class CarFragment extends DialogFragment {

    public app.callback.KilometerCallback callback;
    public com.velvelio.carfriend.database.model.VehicleModel_Save vehicle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.kilometer_dialog_frag, container, false);
    }
}
