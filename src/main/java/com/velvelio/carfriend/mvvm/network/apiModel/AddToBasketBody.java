package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the basket requests: a product and its count, or the address (and time) to deliver to.
 */
public class AddToBasketBody {

    @SerializedName("product")
    public Integer product;

    @SerializedName("count")
    public Integer count;

    @SerializedName("address")
    public Integer address;

    /** The delivery time chosen when the basket is completed. */
    @SerializedName("deliverTime")
    public String deliverTime;

    public void setProduct(Integer product) {
        this.product = product;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setAddress(Integer address) {
        this.address = address;
    }
}
