package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.mvvm.network.apiModel.AddVehicleToShopBody;

/** Receives the vehicle offer the user filled in. */
public interface AddVehicleToShopCallback {
    void onReceive(AddVehicleToShopBody value);
}
