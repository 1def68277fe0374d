package com.velvelio.carfriend.listener;

/**
 * A screen whose list the host's search filters: each change of the search text filters it anew.
 */
public interface FilterCallbacks {

    void onQueryChanged(String query);
}
