package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the basket completion endpoint: the ordered basket's total and the order's tracking
 * code. RepoRepositoryNetwork hands over null on a failure.
 */
public class StoreBasketTotalResponseObject {

    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("showMsg")
    public Boolean showMsg;

    @SerializedName("showMsgType")
    public String showMsgType;

    @SerializedName("data")
    public List<Total> data;

    public static class Total {
        @SerializedName("basketId")
        public Integer basketId;

        @SerializedName("total")
        public Long total;

        @SerializedName("trackingCode")
        public String trackingCode;
    }
}
