package com.velvelio.carfriend.model;

import com.velvelio.core.model.car.CarDetails;
import com.velvelio.core.model.price.PriceEstimate;

/**
 * A price inquiry kept on the device: its id, the car as the pricing server read it and the
 * server's estimate.
 */
public class PricingInquiry {

    private final int id;
    private final CarDetails carDetails;
    private final PriceEstimate priceEstimate;

    public PricingInquiry(int id, CarDetails carDetails, PriceEstimate priceEstimate) {
        this.id = id;
        this.carDetails = carDetails;
        this.priceEstimate = priceEstimate;
    }

    public int getId() {
        return id;
    }

    public CarDetails getCarDetails() {
        return carDetails;
    }

    public PriceEstimate getPriceEstimate() {
        return priceEstimate;
    }
}
