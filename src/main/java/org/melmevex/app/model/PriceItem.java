package org.melmevex.app.model;

/**
 * A price quote in rials.
 */
public class PriceItem {
    private long price;

    public long getPrice() {
        return price;
    }
}
