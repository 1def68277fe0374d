package org.melmevex.app.base;

/**
 * Marker for the states a view model publishes to its screen.
 */
public interface ViewState {
}
