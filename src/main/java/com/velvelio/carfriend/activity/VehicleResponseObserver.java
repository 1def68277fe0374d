package com.velvelio.carfriend.activity;

import com.velvelio.carfriend.database.VehicleDatabaseHandler;
import com.velvelio.carfriend.mvvm.network.apiModel.VehicleResponseObject;

import app.callback.VehicleListLoadCallback;

import d.o.t;

import app.util.message.MessageHelper;

/**
 * Observes the vehicle list response for MainActivity.
 */
public class VehicleResponseObserver implements t {

    public final MainActivity activity;

    public VehicleResponseObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        // A null response is ignored. Vehicles are saved into activity.vehicles only when
        // MessageHelper.checkResponse accepts the status.
        final VehicleResponseObject response = (VehicleResponseObject) o;
        if (response != null) {
            String status = response.status;
            String msg = response.msg;
            Boolean showMsg = response.showMsg;
            String showMsgType = response.showMsgType;
            if (MessageHelper.checkResponse(status, msg, showMsg, showMsgType, activity, activity.errorCallback))
                new VehicleDatabaseHandler.addVehiclesList(response.data, activity.vehicles, new VehicleListLoadCallback(this, response)).execute();
        }
    }
}
