package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the vehicle pricing endpoint: the price of the user's vehicle with that VIN.
 * RepoRepositoryNetwork hands it over as is, or null on a failure.
 */
public class VehiclePriceResponseObject {

    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("showMsg")
    public Boolean showMsg;

    @SerializedName("showMsgType")
    public String showMsgType;

    @SerializedName("data")
    public List<Price> data;

    public static class Price {

        @SerializedName("name")
        public String name;

        @SerializedName("price")
        public long price;

        @SerializedName("vin")
        public String vin;
    }
}
