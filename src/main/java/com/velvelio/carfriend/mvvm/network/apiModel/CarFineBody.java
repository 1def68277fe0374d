/*
 * Gson writes the four fields under their snake_case keys. The setters let callers fill them one
 * at a time, and Gson leaves out null fields by default, so fields never set are not sent.
 */
package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the violation, car-tax and Tehran bill inquiries.
 */
public class CarFineBody {

    @SerializedName("barcode")
    public String barcode;

    @SerializedName("android_id")
    public String android_id;

    @SerializedName("plate_code")
    public String plate_code;

    @SerializedName("plate_number")
    public String plate_number;

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setPlate_code(String plate_code) {
        this.plate_code = plate_code;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }
}
