package com.velvelio.carfriend.fragment;

import android.content.Context;

import com.velvelio.carfriend.util.RetryAction;

/**
 * What the send-a-price screen's "no network" prompt retries: sending the price again.
 */
public class NetworkErrorAction extends RetryAction {

    private final PricingSendFragment fragment;

    public NetworkErrorAction(PricingSendFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        fragment.send();
    }
}
