package app.store.checkout;

import com.velvelio.carfriend.mvvm.viewModel.callback.StringCallback;

/** The way to pay chosen in PayTypeDialog ("wallet", "online" or "home"): the basket pays that way. */
public class PayTypeCallback implements StringCallback {

    public final BuyBasketFragment owner;

    public PayTypeCallback(BuyBasketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(String payType) {
        owner.payTypeDialog.dismissAllowingStateLoss();
        owner.pay(payType);
    }
}
