package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;
import com.velvelio.carfriend.database.model.VehicleModel_Save;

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

        @SerializedName("price")
        public Long price;

        @SerializedName("vehicle_properties")
        public List<VehicleModel_Save.VehicleProperty> vehicle_properties;

        @Override
        public String toString() {
            return name;
        }
    }
}
