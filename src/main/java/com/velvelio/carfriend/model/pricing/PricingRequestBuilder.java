package com.velvelio.carfriend.model.pricing;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velvelio.carfriend.model.pricing.entity.PricingModel;

/**
 * The message that sends a user's price for a car to the pricing server: the form's record with
 * the price (JSON, under the record's field names), the device's id and the time of sending in
 * seconds.
 */
public final class PricingRequestBuilder {

    private PricingRequestBuilder() {
    }

    public static String build(PricingModel model, String deviceId, long time) {
        JsonObject message = new Gson().toJsonTree(model).getAsJsonObject();
        message.addProperty("deviceId", deviceId);
        message.addProperty("time", time);
        return message.toString();
    }
}
