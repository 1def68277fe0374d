package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One name/value property of a vehicle, kept as JSON in VehicleModel_Save's tag_value.
 */
public class TagValueObject implements Serializable {

    @SerializedName("tag")
    public String tag;

    @SerializedName("value")
    public String value;

    public TagValueObject(String tag, String value) {
        this.tag = tag;
        this.value = value;
    }
}
