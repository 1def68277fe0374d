package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;

/** Receives one post or product. */
public interface DynamicDetailCallback {
    void onReceive(DynamicDetailModel_Save value);
}
