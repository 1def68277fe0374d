package app.main.core.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.persian.R;

/** The settings screen that MainActivity opens; it holds what the main screen hands it. */
public class SettingsFragment extends Fragment {

    public java.util.List<com.velvelio.carfriend.database.model.VehicleModel_Save> vehicles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setting_frag, container, false);
    }
}
