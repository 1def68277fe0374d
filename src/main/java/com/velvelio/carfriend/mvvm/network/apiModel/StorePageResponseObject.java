package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.database.model.DynamicModel_Save;

import java.util.List;

/**
 * Reply of the store page endpoint: the newest products, and in extra_data the store's categories
 * (flat, each naming its parent) and the banners of the page's carousel.
 */
public class StorePageResponseObject {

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

    @SerializedName("extra_data")
    public Extra extra_data;

    public static class Extra {
        @SerializedName("categories")
        public List<DynamicModel_Save> categories;

        @SerializedName("banners")
        public List<DynamicDetailModel_Save> banners;
    }
}
