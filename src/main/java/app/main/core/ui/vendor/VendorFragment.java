package app.main.core.ui.vendor;

import androidx.fragment.app.Fragment;

/**
 * The vendor page the main screen's back key turns into the vendor's dialog (orderRepository);
 * nothing in the app opens it.
 */
public class VendorFragment extends Fragment {

    public com.velvelio.carfriend.database.model.VendorModel_Save vendor;
    public android.app.Activity activity;
}
