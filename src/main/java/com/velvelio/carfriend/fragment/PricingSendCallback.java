package com.velvelio.carfriend.fragment;

import com.velvelio.carfriend.R;
import com.velvelio.ui.toast.Toaster;

import retrofit.client.Response;
import rx.Subscriber;

/**
 * Hears the pricing server's answer to a price the send-a-price screen sent, and tells the user
 * whether the price arrived.
 */
public class PricingSendCallback extends Subscriber<Response> {

    private final PricingSendFragment fragment;

    public PricingSendCallback(PricingSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(Response response) {
        Toaster.show(fragment.getString(R.string.price_sent));
    }

    @Override
    public void onError(Throwable e) {
        Toaster.showError(fragment.getString(R.string.price_not_sent));
    }

    @Override
    public void onCompleted() {
    }
}
