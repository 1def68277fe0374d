package app.main.core.ui.vehicle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.persian.R;

/** The vehiclePrice screen that MainActivity opens; it holds what the main screen hands it. */
public class BuyCarFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vehicle_price_frag, container, false);
    }
}
