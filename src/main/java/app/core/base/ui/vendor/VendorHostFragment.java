package app.core.base.ui.vendor;

import androidx.fragment.app.Fragment;

/**
 * The dashboard's vendors page, which MainActivity builds again after a vendor dialog closed over
 * it (VendorHostRunnable); nothing in the app opens it.
 */
public class VendorHostFragment extends Fragment {
}
