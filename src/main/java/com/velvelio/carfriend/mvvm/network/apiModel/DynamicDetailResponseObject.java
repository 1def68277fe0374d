/*
 * Gson fills the shared status and message envelope and a list of DynamicDetailModel_Save items;
 * the one class serves both post and product endpoints.
 */
package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;

import java.util.List;

/**
 * Reply of the post and product endpoints: posts or products.
 */
public class DynamicDetailResponseObject {

    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("showMsg")
    public Boolean showMsg;

    @SerializedName("showMsgType")
    public String showMsgType;

    @SerializedName("data")
    public List<DynamicDetailModel_Save> data;
}
