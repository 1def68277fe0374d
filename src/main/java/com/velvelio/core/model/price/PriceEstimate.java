package com.velvelio.core.model.price;

import java.io.Serializable;

/**
 * The pricing server's estimate for a car: the model it priced (may be empty) and the price.
 */
public class PriceEstimate implements Serializable {

    private String model;
    private long price;

    public String getModel() {
        return model;
    }

    public long getPrice() {
        return price;
    }
}
