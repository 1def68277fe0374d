package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the sign-in and password endpoints. Callers read only status: "success" from the server, or
 * "failed_<code>" / "error" made up by RepoRepositoryNetwork.
 */
public class GeneralResponseObject {

    @SerializedName("status")
    public String status;
}
