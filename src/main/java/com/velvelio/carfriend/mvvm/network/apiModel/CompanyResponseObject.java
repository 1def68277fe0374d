package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the car companies endpoints. Callers read only status: "success" from the server, or
 * "failed_<code>" / "error" made up by RepoRepositoryNetwork.
 */
public class CompanyResponseObject {

    @SerializedName("status")
    public String status;
}
