/*
 * Gson fills each field from the JSON key named in its SerializedName; status, msg, showMsg and
 * showMsgType wrap the reply, and data carries the profile as a list of UserModel_Save.
 */
package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;
import com.velvelio.carfriend.database.model.UserModel_Save;

import java.util.List;

/**
 * Reply of the profile endpoints: the user's profile.
 */
public class UserResponseObject {

    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("showMsg")
    public Boolean showMsg;

    @SerializedName("showMsgType")
    public String showMsgType;

    @SerializedName("data")
    public List<UserModel_Save> data;
}
