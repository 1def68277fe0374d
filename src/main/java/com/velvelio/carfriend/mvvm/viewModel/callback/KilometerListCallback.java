/*
 * One method, so a lambda fits; all KilometerModel_Save readings arrive together as a list.
 */
package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.KilometerModel_Save;

import java.util.List;

/** Receives kilometre readings. */
public interface KilometerListCallback {
    void onReceive(List<KilometerModel_Save> value);
}
