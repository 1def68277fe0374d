package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for a payment token for one bill (or order).
 */
public class BillTokenRequest {

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("billId")
    public String billId;

    @SerializedName("payId")
    public String payId;
}
