/*
 * Gson maps the violation reply onto a status and message envelope around a list of nested Fine
 * records, each read through its getters.
 */
package com.velvelio.carfriend.mvvm.network.apiModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the violation inquiry: one item per unpaid traffic fine of the plate.
 */
public class CarFineResponseObject {

    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("showMsg")
    public Boolean showMsg;

    @SerializedName("showMsgType")
    public String showMsgType;

    /**
     * Null if the key is absent; Gson does not substitute an empty list.
     */
    @SerializedName("data")
    public List<Fine> data;

    /**
     * Static nested, so Gson can build each Fine without an outer instance.
     */
    public static class Fine {

        /**
         * A primitive int, not Integer: a missing amount deserializes as 0, not null.
         */
        @SerializedName("amount")
        public int amount;

        @SerializedName("dateTime")
        public String dateTime;

        /**
         * billID and paymentID keep the server's capitalised keys and are held as strings.
         */
        @SerializedName("billID")
        public String billID;

        @SerializedName("paymentID")
        public String paymentID;

        @SerializedName("city")
        public String city;

        @SerializedName("type")
        public String type;

        @SerializedName("delivery")
        public String delivery;

        @SerializedName("location")
        public String location;

        public int getAmount() {
            return amount;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getBillID() {
            return billID;
        }

        public String getPaymentID() {
            return paymentID;
        }

        public String getCity() {
            return city;
        }

        public String getType() {
            return type;
        }

        public String getDelivery() {
            return delivery;
        }

        public String getLocation() {
            return location;
        }
    }
}
