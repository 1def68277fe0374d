package com.velvelio.carfriend.mvvm.viewModel.callback;

/** What a screen does with a failed server response; MessageHelper.handleResponse picks one. */
public interface ErrorCallback {
    void onFailed(String message);

    void onLoginRequire(String message);

    void onNetworkFailed(String message);

    void onNotFound(String message);
}
