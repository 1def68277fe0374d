package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Result of a payment, shown on the payment status screen.
 */
public class PayResObject implements Serializable {

    @SerializedName("trackingCode")
    public String trackingCode;

    public String getTrackingCode() {
        return trackingCode;
    }
}
