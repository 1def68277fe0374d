package com.velvelio.carfriend.listener;

/**
 * A screen that filters its list with the main activity's search view. The activity calls m_()
 * when the search view is opened, b(query) for each (debounced) query text and a_(query) when the
 * search view is closed. The screens name these three steps differently; each name below hands on
 * to the next, so whichever name a screen overrides is reached.
 */
public interface SearchListener {

    /** The search view was opened. */
    default void m_() {
        onDataChanged();
    }

    default void onDataChanged() {
        onSearchClosed();
    }

    default void onSearchClosed() {
    }

    /** The query text is now the given text: filter by it. */
    default void b(String query) {
        onQuerySubmitted(query);
    }

    default void onQuerySubmitted(String query) {
        onQueryChange(query);
    }

    default void onQueryChange(String query) {
        onQueryTextChange(query);
    }

    default void onQueryTextChange(String query) {
        onSearchQueried(query);
    }

    default void onSearchQueried(String query) {
    }

    /** The search view was closed with the given text: show the whole list again. */
    default void a_(String query) {
        onQueryChanged(query);
    }

    default void onQueryChanged(String query) {
        onQuerySubmit(query);
    }

    default void onQuerySubmit(String query) {
        onQueryTextSubmit(query);
    }

    /** The services screen names the close in two steps: the whole list again, then the keyboard hidden. */
    default void onQueryTextSubmit(String query) {
        onSearchCleared(query);
        onKeyboardClosed();
    }

    default void onSearchCleared(String query) {
    }

    default void onKeyboardClosed() {
    }
}
