package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the payment check: extra_data says whether the payment went through and carries the
 * gateway's answer.
 */
public class CheckPaymentResponseObject {

    @SerializedName("status")
    public String status;

    @SerializedName("extra_data")
    public ExtraData extra_data;

    public static class ExtraData {

        @SerializedName("payed")
        public Boolean payed;

        @SerializedName("response")
        public CheckPaymentExtraData response;

        public Boolean getPayed() {
            return payed;
        }
    }
}
