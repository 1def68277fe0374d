/*
 * Receives the view model's basket-deletion result for the payment status screen. The constructor
 * keeps no reference to the fragment, and the handler casts the value to the basket response type.
 */
package app.store.checkout;

import androidx.lifecycle.Observer;

import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketResponseObject;

public class PaymentDeleteObserver implements Observer<Object> {
    public PaymentDeleteObserver(PaymentStatusFragment paymentStatusFragment) {
    }

    @Override
    public void onChanged(Object value) {
        StoreBasketResponseObject result = (StoreBasketResponseObject) value;
        String m = "dsaa=" + result;
    }
}
