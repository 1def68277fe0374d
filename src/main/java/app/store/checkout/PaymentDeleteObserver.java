package app.store.checkout;

import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketResponseObject;

/**
 * Receives the basket delete response. It only builds a local string and changes no view state.
 */
public class PaymentDeleteObserver implements d.o.t {
    public PaymentDeleteObserver(PaymentStatusFragment paymentStatusFragment) {
    }

    @Override
    public void onChanged(Object value) {
        StoreBasketResponseObject result = (StoreBasketResponseObject) value;
        String m = "dsaa=" + result;
    }
}
