package com.velvelio.carfriend.mvvm.viewModel.callback;

/** Receives a yes or no. */
public interface BooleanCallback {
    void onReceive(Boolean value);
}
