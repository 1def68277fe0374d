package com.velvelio.carfriend.model.pricing.entity;

import com.velvelio.core.db.entity.CarPart;

/**
 * The pricing form's record of a car with the price its owner puts on it, as the send-a-price
 * screen sends it.
 */
public class PricingModel extends CarPart {

    private long price;

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }
}
