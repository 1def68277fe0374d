package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the delivery-time request: the time slots a basket can be delivered in.
 */
public class DeliverTimeResponseObject {

    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("showMsg")
    public Boolean showMsg;

    @SerializedName("showMsgType")
    public String showMsgType;

    @SerializedName("data")
    public List<String> data;
}
