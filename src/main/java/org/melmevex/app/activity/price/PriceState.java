package org.melmevex.app.activity.price;

import org.melmevex.app.base.ViewState;

/**
 * State of the price screen (it shows none yet).
 */
public class PriceState implements ViewState {
}
