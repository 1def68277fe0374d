package app.payment.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.persian.R;

/** The violation inquiry of a vehicle (or its parking fines), opened from the main screen and the inquiry tools. */
public class CartFragment extends Fragment {

    public boolean fromMain;
    public boolean parking;
    public VehicleModel_Save vehicle;

    public static CartFragment newInstance(boolean fromMain, boolean parking, VehicleModel_Save vehicle) {
        CartFragment fragment = new CartFragment();
        fragment.fromMain = fromMain;
        fragment.parking = parking;
        fragment.vehicle = vehicle;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.car_list_frag, container, false);
    }
}
