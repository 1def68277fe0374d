package app.store.checkout;

import androidx.fragment.app.Fragment;

/** A page opened inside the basket screen; the basket forwards activity results to it. */
public class ChildFragment extends Fragment {
}
