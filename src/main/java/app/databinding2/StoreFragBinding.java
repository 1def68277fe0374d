package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;
import com.velvelio.carfriend.persian.R;

import br.com.mauker.materialsearchview.MaterialSearchView;

/**
 * Binding of store_frag: the toolbar's buttons, the page's sections (contentContainer), its error
 * and loading views, the search view with its overlay and results, and the frame of the pages
 * opened inside the store. The results list goes by two names.
 */
public class StoreFragBinding extends SimpleBinding {

    public final View backButton;
    public final View searchButton;
    public final View menuButton;
    public final LinearLayout contentContainer;
    public final View errorLayout;
    public final View retryButton;
    public final ProgressView loadingView;
    public final View searchOverlay;
    public final MaterialSearchView searchView;
    public final RecyclerView searchResults;
    public final RecyclerView searchResultsLayout;

    public StoreFragBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        backButton = root.findViewById(R.id.storeBackBtn);
        searchButton = root.findViewById(R.id.storeSearchBtn);
        menuButton = root.findViewById(R.id.storeMenuBtn);
        contentContainer = root.findViewById(R.id.storeContent);
        errorLayout = root.findViewById(R.id.storeErrorLayout);
        retryButton = root.findViewById(R.id.storeRetryBtn);
        loadingView = root.findViewById(R.id.storeLoader);
        searchOverlay = root.findViewById(R.id.searchOverlay);
        searchView = root.findViewById(R.id.searchView);
        searchResults = root.findViewById(R.id.searchResults);
        searchResultsLayout = searchResults;
    }
}
