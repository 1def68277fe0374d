package com.jakewharton.rxbinding.support.v7.widget;

/**
 * Stand-in for RxBinding 1's SearchViewQueryTextEvent (rxbinding-appcompat-v7 1.0.1 takes the
 * support library's SearchView, which this androidx build cannot load): the query of a search view.
 */
public final class SearchViewQueryTextEvent {

    private final CharSequence queryText;

    SearchViewQueryTextEvent(CharSequence queryText) {
        this.queryText = queryText;
    }

    public CharSequence queryText() {
        return queryText;
    }
}
