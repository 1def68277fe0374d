package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.VehicleModel_Save;

/** Receives one vehicle, or null. */
public interface VehicleCallback {
    void onReceive(VehicleModel_Save value);
}
