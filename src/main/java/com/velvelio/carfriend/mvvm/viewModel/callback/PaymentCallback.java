package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.PaymentModel_Save;

/** Receives one saved payment, or null. */
public interface PaymentCallback {
    void onReceive(PaymentModel_Save value);
}
