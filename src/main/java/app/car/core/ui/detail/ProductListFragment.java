package app.car.core.ui.detail;

import androidx.fragment.app.Fragment;

/** The type of MainActivity's productListFragment; nothing in the app opens it. */
public class ProductListFragment extends Fragment {
}
