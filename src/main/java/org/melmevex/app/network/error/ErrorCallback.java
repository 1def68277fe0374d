package org.melmevex.app.network.error;

import io.reactivex.functions.Consumer;

/**
 * onError handler of a subscription: passes the failure on with the message to show for it.
 */
public abstract class ErrorCallback implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        onError(throwable, ErrorMapper.fromThrowable(throwable));
    }

    public abstract void onError(Throwable throwable, int errorMessageRes);
}
