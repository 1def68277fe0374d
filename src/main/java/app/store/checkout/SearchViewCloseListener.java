/*
 * Clears the search overlay and results whenever the search view closes, whatever closed it.
 * Opening needs no action, so that callback is empty.
 */
package app.store.checkout;

import android.view.View;

import br.com.mauker.materialsearchview.MaterialSearchView;

public class SearchViewCloseListener implements MaterialSearchView.SearchViewListener {
    public final StoreFragment host;

    public SearchViewCloseListener(StoreFragment storeFragment) {
        this.host = storeFragment;
    }

    @Override
    public void onSearchViewClosed() {
        host.binding.searchOverlay.setVisibility(View.GONE);
        host.binding.searchResultsLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSearchViewOpened() {
    }
}
