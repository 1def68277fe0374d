package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the version-control endpoint: the remote settings travel in extra_data.
 */
public class ExtraResponseObject {

    @SerializedName("status")
    public String status;

    @SerializedName("extra_data")
    public ExtraDataResponseObject extra_data;

    public String getStatus() {
        return status;
    }
}
