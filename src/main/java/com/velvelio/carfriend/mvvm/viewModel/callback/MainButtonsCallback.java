package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.mvvm.network.apiModel.MainButtonsModel;

/** Receives the main-screen button that was tapped. */
public interface MainButtonsCallback {
    void onReceive(MainButtonsModel value);
}
