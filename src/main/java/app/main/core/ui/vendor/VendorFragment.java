package app.main.core.ui.vendor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.persian.R;

/** The vendors screen that MainActivity opens; it holds what the main screen hands it. */
public class VendorFragment extends Fragment {

    public com.velvelio.carfriend.database.model.VendorModel_Save vendor;
    public android.app.Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vendor_frag, container, false);
    }
}
