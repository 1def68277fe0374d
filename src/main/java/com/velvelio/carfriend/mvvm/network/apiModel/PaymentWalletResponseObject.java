package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the wallet and pay-at-home endpoints. Callers read only status: "success" from the server, or
 * "failed_<code>" / "error" made up by RepoRepositoryNetwork.
 */
public class PaymentWalletResponseObject {

    @SerializedName("status")
    public String status;
}
