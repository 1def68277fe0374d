package com.jakewharton.rxbinding.support.v7.widget;

/**
 * Stand-in for RxBinding 1's SearchViewQueryTextEvent (rxbinding-appcompat-v7 1.0.1 takes the
 * support library's SearchView, which this androidx build cannot load): the query of a search view
 * and whether it was submitted.
 */
public final class SearchViewQueryTextEvent {

    private final CharSequence queryText;
    private final boolean submitted;

    SearchViewQueryTextEvent(CharSequence queryText, boolean submitted) {
        this.queryText = queryText;
        this.submitted = submitted;
    }

    public CharSequence queryText() {
        return queryText;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    @Override
    public String toString() {
        return "SearchViewQueryTextEvent{queryText=" + queryText + ", submitted=" + submitted + "}";
    }
}
