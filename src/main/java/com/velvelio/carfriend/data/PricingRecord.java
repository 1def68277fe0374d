package com.velvelio.carfriend.data;

import com.velvelio.carfriend.model.pricing.entity.PricingModel;
import com.velvelio.core.model.price.PriceEstimate;

/**
 * What the send-a-price screen keeps between visits: the form with the price typed, and the
 * server's estimate for it when one came (the screen keeps none).
 */
public class PricingRecord {

    private final PricingModel model;
    private final PriceEstimate estimate;

    public PricingRecord(PricingModel model, PriceEstimate estimate) {
        this.model = model;
        this.estimate = estimate;
    }

    public PricingModel getModel() {
        return model;
    }
}
