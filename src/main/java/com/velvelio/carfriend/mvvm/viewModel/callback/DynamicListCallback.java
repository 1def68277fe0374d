/*
 * One method, so a lambda fits; the DynamicModel_Save items arrive as one list.
 */
package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.DynamicModel_Save;

import java.util.List;

/** Receives categories. */
public interface DynamicListCallback {
    void onReceive(List<DynamicModel_Save> value);
}
