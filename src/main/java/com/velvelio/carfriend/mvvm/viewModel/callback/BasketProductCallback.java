package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.mvvm.network.apiModel.BasketProductDetailModel;

/** Receives the basket row whose button was tapped. */
public interface BasketProductCallback {
    void onReceive(BasketProductDetailModel value);
}
