package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the wallet and pay-at-home endpoints: status is "success" from the server, or
 * "failed_<code>" / "error" made up by RepoRepositoryNetwork; paying at home answers the order's
 * tracking code in data.
 */
public class PaymentWalletResponseObject {

    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("showMsg")
    public Boolean showMsg;

    @SerializedName("showMsgType")
    public String showMsgType;

    @SerializedName("data")
    public List<PayResObject> data;
}
