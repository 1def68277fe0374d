/*
 * One method, so callers can pass a lambda; the whole list arrives in one call.
 */
package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.AddressModel_Save;

import java.util.List;

/** Receives addresses. */
public interface AddressListCallback {
    void onReceive(List<AddressModel_Save> value);
}
