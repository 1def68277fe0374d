package app.store.checkout;

import android.view.View;

import e.a.a.a.a.a_2;

/**
 * Listener triggered when a suggestion is clicked.
 */
public class SuggestionClickListener implements a_2 {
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
