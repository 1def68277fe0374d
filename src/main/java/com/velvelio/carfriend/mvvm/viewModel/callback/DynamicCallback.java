/*
 * One method, so a lambda fits; it takes a single DynamicModel_Save.
 */
package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.DynamicModel_Save;

/** Receives one category. */
public interface DynamicCallback {
    void onReceive(DynamicModel_Save value);
}
