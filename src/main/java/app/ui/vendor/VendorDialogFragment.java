package app.ui.vendor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.velvelio.carfriend.database.model.VendorModel_Save;
import com.velvelio.carfriend.persian.R;

/** The dialog of one vendor. */
public class VendorDialogFragment extends DialogFragment {

    public VendorModel_Save vendor;

    public static VendorDialogFragment newInstance(VendorModel_Save vendor) {
        VendorDialogFragment dialog = new VendorDialogFragment();
        dialog.vendor = vendor;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vendor_dialog_frag, container, false);
    }
}
