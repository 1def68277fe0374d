package com.jakewharton.rxbinding.support.v7.widget;

import androidx.appcompat.widget.SearchView;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * Stand-in for RxBinding 1's RxSearchView (rxbinding-appcompat-v7 1.0.1 takes the support
 * library's SearchView, which this androidx build cannot load): the same events from androidx's
 * SearchView.
 */
public final class RxSearchView {

    private RxSearchView() {
    }

    /**
     * The current query at once, then each change and each submit of the query. The observable
     * becomes the view's OnQueryTextListener (it handles both events) until it is unsubscribed.
     */
    public static Observable<SearchViewQueryTextEvent> queryTextChangeEvents(SearchView view) {
        return Observable.unsafeCreate(subscriber -> {
            view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    subscriber.onNext(new SearchViewQueryTextEvent(query));
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    subscriber.onNext(new SearchViewQueryTextEvent(newText));
                    return true;
                }
            });
            subscriber.add(Subscriptions.create(() -> view.setOnQueryTextListener(null)));
            subscriber.onNext(new SearchViewQueryTextEvent(view.getQuery()));
        });
    }
}
