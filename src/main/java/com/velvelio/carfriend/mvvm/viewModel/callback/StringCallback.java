package com.velvelio.carfriend.mvvm.viewModel.callback;

/** Receives one text. */
public interface StringCallback {
    void onReceive(String value);
}
