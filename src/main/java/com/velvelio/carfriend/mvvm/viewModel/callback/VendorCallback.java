package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.VendorModel_Save;

/** Receives one vendor, or null. */
public interface VendorCallback {
    void onReceive(VendorModel_Save value);
}
