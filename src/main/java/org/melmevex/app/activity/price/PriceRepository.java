package org.melmevex.app.activity.price;

import javax.inject.Inject;

/**
 * Data source of the price screen (it reads none yet).
 */
public class PriceRepository {

    @Inject
    public PriceRepository() {
    }
}
