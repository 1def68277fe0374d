/*
 * Turns a submitted search into a product search. The view model gets the query with page 1, and
 * the fragment then loads the results while the search view shows progress.
 */
package app.store.checkout;

import android.view.View;

import br.com.mauker.materialsearchview.MaterialSearchView;

public class SearchQueryListener implements MaterialSearchView.OnQueryTextListener {
    public final StoreFragment host;

    public SearchQueryListener(StoreFragment storeFragment) {
        this.host = storeFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        try {
            // Blank or whitespace-only queries are ignored. Returning true reports the submit as
            // handled either way, while text changes return false and start nothing.
            if (!query.trim().isEmpty()) {
                host.binding.searchOverlay.setVisibility(View.GONE);
                host.binding.searchView.setProgress(true);
                host.viewModel.setSearchProduct(query, 1);
                host.loadSearchResults();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
