package com.velvelio.carfriend.listener;

/**
 * A screen searched from the host: the search opens the screen's search page, and when it closes
 * or its words are submitted the screen shows its whole list again.
 */
public interface SearchCallbacks {

    void openSearchFragment();

    void onSearchClosed();

    void onQuerySubmit(String query);
}
