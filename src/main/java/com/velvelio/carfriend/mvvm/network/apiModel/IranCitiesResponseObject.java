package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the cities endpoints. Callers read only status: "success" from the server, or
 * "failed_<code>" / "error" made up by RepoRepositoryNetwork.
 */
public class IranCitiesResponseObject {

    @SerializedName("status")
    public String status;
}
