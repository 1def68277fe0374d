package com.velvelio.carfriend.helper;

import androidx.appcompat.widget.SearchView;

import com.velvelio.carfriend.activity.MainActivity;

/**
 * The host's search as an older screen leaves it: reset() clears the words of the search box the
 * screen put in the host (if it put one) and closes it, so the next screen starts without them.
 */
public class SearchManager {

    private final MainActivity activity;

    public SearchManager(MainActivity activity) {
        this.activity = activity;
    }

    public void reset() {
        SearchView searchView = activity.searchView;
        if (searchView != null) {
            searchView.setQuery("", false);
            searchView.setIconified(true);
        }
    }
}
