/*
 * Handles the search view's back action by hiding the search overlay and the results layout, then
 * closing the search view itself.
 */
package app.store.checkout;

import android.view.View;

import br.com.mauker.materialsearchview.MaterialSearchView;

public class SearchBackListener implements MaterialSearchView.OnSearchBackListener {
    public final StoreFragment host;

    public SearchBackListener(StoreFragment storeFragment) {
        this.host = storeFragment;
    }

    @Override
    public void onSearchBacked() {
        host.binding.searchOverlay.setVisibility(View.GONE);
        host.binding.searchResultsLayout.setVisibility(View.GONE);
        host.binding.searchView.closeSearch();
    }
}
