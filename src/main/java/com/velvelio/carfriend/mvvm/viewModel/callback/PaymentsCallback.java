/*
 * One method, so a lambda fits; the PaymentModel_Save rows arrive as one list.
 */
package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.PaymentModel_Save;

import java.util.List;

/** Receives the saved payments. */
public interface PaymentsCallback {
    void onReceive(List<PaymentModel_Save> value);
}
