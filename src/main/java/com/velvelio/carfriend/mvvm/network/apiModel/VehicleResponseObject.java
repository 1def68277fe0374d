package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;
import com.velvelio.carfriend.database.model.VehicleModel_Save;

import java.util.List;

/**
 * Reply of the vehicle endpoints: the user's vehicles, or the one added or edited.
 */
public class VehicleResponseObject {

    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("showMsg")
    public Boolean showMsg;

    @SerializedName("showMsgType")
    public String showMsgType;

    @SerializedName("data")
    public List<VehicleModel_Save> data;

    public String getStatus() {
        return status;
    }
}
