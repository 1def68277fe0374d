/*
 * Shows the vendor passed to newInstance in a data-bound dialog with a dial button and a close
 * button. The vendor is held only in a field, so a dialog without one closes itself before
 * building any view.
 */
package app.ui.vendor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.velvelio.carfriend.database.model.VendorModel_Save;
import com.velvelio.carfriend.persian.R;

import app.databinding2.VendorDialogFragBinding;

/** The dialog of one vendor: its name, address, phone and distance; the call button dials it. */
public class VendorDialogFragment extends DialogFragment {

    public VendorModel_Save vendor;
    public VendorDialogFragBinding binding;

    /**
     * The vendor is not put in the arguments, so a dialog the system recreates has none and
     * dismisses itself in onCreateView.
     */
    public static VendorDialogFragment newInstance(VendorModel_Save vendor) {
        VendorDialogFragment dialog = new VendorDialogFragment();
        dialog.vendor = vendor;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a vendor, no view is returned. State loss is allowed so that dismissing works
        // even after the state was saved.
        if (vendor == null) {
            dismissAllowingStateLoss();
            return null;
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.vendor_dialog_frag, container, false);
        binding.nameText.setText(vendor.getName());
        binding.addressText.setText(vendor.getAddress());
        binding.phoneText.setText(vendor.getPhone());
        // Without a distance, the distance text keeps whatever the layout gives it.
        if (vendor.getDistance() != null)
            binding.distanceText.setText(getString(R.string.vendorDistanceText, vendor.getDistance()));
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        binding.callButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + vendor.getPhone()))));
        binding.closeButton.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }
}
