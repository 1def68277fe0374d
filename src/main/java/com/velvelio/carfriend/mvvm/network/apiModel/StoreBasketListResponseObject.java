package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the order list endpoint: the user's baskets with their state, total and tracking code.
 * RepoRepositoryNetwork hands over null on a failure.
 */
public class StoreBasketListResponseObject {

    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("showMsg")
    public Boolean showMsg;

    @SerializedName("showMsgType")
    public String showMsgType;

    @SerializedName("data")
    public List<Order> data;

    public static class Order {
        @SerializedName("id")
        public Integer id;

        @SerializedName("state")
        public String state;

        @SerializedName("total")
        public Long total;

        @SerializedName("trackingCode")
        public String trackingCode;
    }
}
