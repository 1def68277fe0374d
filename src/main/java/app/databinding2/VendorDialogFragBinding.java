/*
 * Looks up the vendor dialog's four texts and two buttons by their vendor-prefixed ids once,
 * during construction, after SimpleBinding has tagged the root. The fields are final, so pointing
 * at another view needs a new binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.velvelio.carfriend.persian.R;

/** Binding of vendor_dialog_frag: the vendor's name, address, phone and distance, a call and a close button. */
public class VendorDialogFragBinding extends SimpleBinding {

    public final TextView nameText;
    public final TextView addressText;
    public final TextView phoneText;
    public final TextView distanceText;
    public final View callButton;
    public final View closeButton;

    public VendorDialogFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Field names drop the id's vendor prefix; for example nameText comes from vendorNameText.
        nameText = root.findViewById(R.id.vendorNameText);
        addressText = root.findViewById(R.id.vendorAddressText);
        phoneText = root.findViewById(R.id.vendorPhoneText);
        distanceText = root.findViewById(R.id.vendorDistanceText);
        callButton = root.findViewById(R.id.vendorCallBtn);
        closeButton = root.findViewById(R.id.vendorCloseBtn);
    }
}
