package com.velvelio.carfriend.model;

import java.io.Serializable;

/**
 * A pack of the coin shop: its text, price, price after discount, whether it is the recommended
 * one, and the store SKU it is bought by.
 */
public class PurchaseItem implements Serializable {

    private final String details;
    private final int price;
    private final int discountPrice;
    private boolean selected;
    private final String code;

    public PurchaseItem(String details, int price, int discountPrice, boolean selected, String code) {
        this.details = details;
        this.price = price;
        this.discountPrice = discountPrice;
        this.selected = selected;
        this.code = code;
    }

    public String getDetails() {
        return details;
    }

    public String getDetail() {
        return details;
    }

    public String getTitle() {
        return details;
    }

    public int getPrice() {
        return price;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public int getFinalPrice() {
        return discountPrice;
    }

    public String getCode() {
        return code;
    }

    public String getSku() {
        return code;
    }

    public boolean isRecommended() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
