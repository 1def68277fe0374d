package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.AddressModel_Save;

/** Receives one address, or null. */
public interface AddressCallback {
    void onReceive(AddressModel_Save value);
}
