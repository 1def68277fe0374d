/*
 * Gson maps the reply onto the common status and message fields plus the vendors, as
 * VendorModel_Save items.
 */
package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;
import com.velvelio.carfriend.database.model.VendorModel_Save;

import java.util.List;

/**
 * Reply of the near-vendor request: vendors near the point, nearest first.
 */
public class LocationResponseObject {

    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("showMsg")
    public Boolean showMsg;

    @SerializedName("showMsgType")
    public String showMsgType;

    /**
     * Null when the JSON has no data key.
     */
    @SerializedName("data")
    public List<VendorModel_Save> data;
}
