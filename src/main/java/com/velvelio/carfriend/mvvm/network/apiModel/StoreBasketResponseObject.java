package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the basket endpoints: the products in the basket with their counts.
 */
public class StoreBasketResponseObject {

    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("showMsg")
    public Boolean showMsg;

    @SerializedName("showMsgType")
    public String showMsgType;

    @SerializedName("data")
    public List<BasketProductDetailModel> data;

    @SerializedName("extra_data")
    public Extra extra_data;

    /** The basket's id and total; a sale token reply adds the payment's token and order id. */
    public static class Extra {
        @SerializedName("basketId")
        public Integer basketId;

        @SerializedName("total")
        public Long total;

        @SerializedName("token")
        public String token;

        @SerializedName("orderId")
        public String orderId;
    }
}
