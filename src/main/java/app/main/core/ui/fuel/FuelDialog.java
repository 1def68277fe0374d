package app.main.core.ui.fuel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.velvelio.carfriend.persian.R;

/** The addFuel screen that MainActivity opens; it holds what the main screen hands it. */
public class FuelDialog extends DialogFragment {

    public app.callback.FuelCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fuel_dialog_frag, container, false);
    }
}
