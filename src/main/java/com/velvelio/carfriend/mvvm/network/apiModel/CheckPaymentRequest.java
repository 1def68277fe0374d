package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

/**
 * Asks whether the payment made with token for orderId went through.
 */
public class CheckPaymentRequest {

    @SerializedName("orderId")
    public String orderId;

    @SerializedName("token")
    public String token;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
