package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the vendors within radius kilometres of a point.
 */
public class LocationRequest {

    @SerializedName("lat")
    public Double lat;

    @SerializedName("lng")
    public Double lng;

    @SerializedName("radius")
    public Integer radius;

    public LocationRequest(Double lat, Double lng, Integer radius) {
        this.lat = lat;
        this.lng = lng;
        this.radius = radius;
    }
}
