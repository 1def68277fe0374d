package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.VehicleModel_Save;

import java.util.List;

/** Receives a list of vehicles. */
public interface VehicleListCallback {
    void onReceive(List<VehicleModel_Save> value);
}
