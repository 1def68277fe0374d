/*
 * Copies a tapped search suggestion into the search view's query. It passes true to setQuery, so
 * the query is submitted at once instead of just filling the field.
 */
package app.store.checkout;

import android.view.View;

import br.com.mauker.materialsearchview.MaterialSearchView;

/**
 * Listener triggered when a suggestion is clicked.
 */
public class SuggestionClickListener implements MaterialSearchView.OnItemClickListener {
    public final StoreFragment host;

    public SuggestionClickListener(StoreFragment storeFragment) {
        this.host = storeFragment;
    }

    @Override
    public void onItemClick(int position, View view) {
        String s = host.binding.searchView.getSuggestionAtPosition(position);
        host.binding.searchView.setQuery(s, true);
    }
}
