package com.velvelio.carfriend.model;

/**
 * A purchase record kept by PurchaseRepository: its row id and the product id it holds.
 */
public class PurchaseProfile {

    private final int profileId;
    private final String productId;

    public PurchaseProfile(int profileId, String productId) {
        this.profileId = profileId;
        this.productId = productId;
    }

    public int getProfileId() {
        return profileId;
    }

    public String getProductId() {
        return productId;
    }
}
