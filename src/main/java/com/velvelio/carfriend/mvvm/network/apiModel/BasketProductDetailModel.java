package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;

/**
 * A product in the basket and how many of it.
 */
public class BasketProductDetailModel {

    @SerializedName("product")
    public DynamicDetailModel_Save product;

    @SerializedName("count")
    public int count;

    public DynamicDetailModel_Save getProduct() {
        return product;
    }

    public int getCount() {
        return count;
    }
}
