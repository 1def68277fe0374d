/*
 * One method, so a lambda fits; all DynamicDetailModel_Save items arrive together as one list.
 */
package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;

import java.util.List;

/** Receives posts or products. */
public interface DynamicDetailListCallback {
    void onReceive(List<DynamicDetailModel_Save> value);
}
