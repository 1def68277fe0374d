package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the vehicle catalogue endpoints: status "success" from the server, or
 * "failed_<code>" / "error" made up by RepoRepositoryNetwork; data the catalogue's models.
 */
public class CompaniesCarResponseObject {
    @SerializedName("status")
    public String status;

    @SerializedName("data")
    public List<CarModel> data;

    /** A model of the catalogue: its id is what addVehicle takes. */
    public static class CarModel {
        @SerializedName("id")
        public Integer id;

        @SerializedName("name")
        public String name;

        @Override
        public String toString() {
            return name;
        }
    }
}
