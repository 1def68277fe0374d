/*
 * Gson fills these public fields from the reply's JSON by their @SerializedName keys: a status and
 * message envelope around the data list.
 */
package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;
import com.velvelio.carfriend.database.model.AddressModel_Save;

import java.util.List;

/**
 * Reply of the address endpoints: the user's addresses.
 */
public class AddressResponseObject {

    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("showMsg")
    public Boolean showMsg;

    @SerializedName("showMsgType")
    public String showMsgType;

    /**
     * Gson leaves this null when the JSON has no data key.
     */
    @SerializedName("data")
    public List<AddressModel_Save> data;
}
