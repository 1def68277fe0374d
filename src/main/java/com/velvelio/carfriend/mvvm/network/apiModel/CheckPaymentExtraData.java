package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

/**
 * The payment gateway's answer inside a payment check reply.
 */
public class CheckPaymentExtraData {

    @SerializedName("data")
    public Data data;

    public static class Data {

        /** Time of the payment request, yyyy-MM-dd'T'HH:mm:ss.SS. */
        @SerializedName("requestDataTime")
        public String requestDataTime;

        @SerializedName("traceNo")
        public String traceNo;

        @SerializedName("rrn")
        public String rrn;

        public String getRequestDataTime() {
            return requestDataTime;
        }

        public String getTraceNo() {
            return traceNo;
        }

        public String getRrn() {
            return rrn;
        }
    }
}
