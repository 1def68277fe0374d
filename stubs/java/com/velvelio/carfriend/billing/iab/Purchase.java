package com.velvelio.carfriend.billing.iab;

/**
 * Stand-in for a purchase made through the market's in-app billing service (the service can't be
 * had here; see BillingHelper): the product bought and the developer payload the purchase flow was
 * given. Only BillingHelper makes one.
 */
public class Purchase {

    private final String sku;
    private final String developerPayload;

    Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase{sku=" + sku + ", developerPayload=" + developerPayload + "}";
    }
}
