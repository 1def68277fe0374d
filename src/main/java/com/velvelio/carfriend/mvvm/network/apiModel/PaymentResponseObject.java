package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the bill-token request: the token the payment gateway is opened with.
 */
public class PaymentResponseObject {

    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public List<Token> data;

    public static class Token {

        @SerializedName("token")
        public String token;

        public String getToken() {
            return token;
        }
    }
}
