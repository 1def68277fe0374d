/*
 * Gson fills the shared status and message envelope and a list of DynamicModel_Save items, the
 * same shape for content and store categories.
 */
package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;
import com.velvelio.carfriend.database.model.DynamicModel_Save;

import java.util.List;

/**
 * Reply of the category endpoints: content or store categories.
 */
public class DynamicResponseObject {

    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("showMsg")
    public Boolean showMsg;

    @SerializedName("showMsgType")
    public String showMsgType;

    @SerializedName("data")
    public List<DynamicModel_Save> data;
}
