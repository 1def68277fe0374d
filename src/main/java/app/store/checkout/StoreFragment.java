package app.store.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.persian.R;

import br.com.mauker.materialsearchview.MaterialSearchView;

/**
 * The store page, with its search; liked products and a store category open inside it, and the
 * main screen's back key closes them (and an open search) before the store.
 */
public class StoreFragment extends Fragment {

    /** The views of store_frag. */
    public static class Binding {
        public final MaterialSearchView searchView;
        public final View searchOverlay;
        public final View searchResults;

        Binding(View root) {
            searchView = root.findViewById(R.id.searchView);
            searchOverlay = root.findViewById(R.id.searchOverlay);
            searchResults = root.findViewById(R.id.searchResults);
        }
    }

    /** A page opened inside the store, which may have a page of its own open. */
    public static class InnerPage extends Fragment {
        public Fragment childFragment;
        public com.velvelio.carfriend.mvvm.viewModel.StoreViewModel viewModel;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            viewModel = new androidx.lifecycle.ViewModelProvider(this).get(com.velvelio.carfriend.mvvm.viewModel.StoreViewModel.class);
        }
    }

    public Binding binding;
    public InnerPage likedProductsFragment;
    public InnerPage storeCategoryFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.store_frag, container, false);
        binding = new Binding(root);
        return root;
    }
}
