package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the payment confirmation endpoints. Callers read only status: "success" from the server, or
 * "failed_<code>" / "error" made up by RepoRepositoryNetwork.
 */
public class PaymentNewResponseObject {

    @SerializedName("status")
    public String status;
}
