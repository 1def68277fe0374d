package com.velvelio.b.a.b;

import com.velvelio.core.model.car.CarDetails;
import com.velvelio.core.model.price.PriceEstimate;

import java.io.Serializable;

/**
 * The pricing server's answer to a price inquiry: the car as it read the request, and its
 * estimate. The inquiry screen hands it, as it came, to the list of inquiries, which keeps it.
 */
public class PricingInquiryResponse implements Serializable {

    private CarDetails car;
    private PriceEstimate estimate;

    public CarDetails getCar() {
        return car;
    }

    public PriceEstimate getEstimate() {
        return estimate;
    }
}
