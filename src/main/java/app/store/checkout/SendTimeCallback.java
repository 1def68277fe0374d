package app.store.checkout;

import com.velvelio.carfriend.mvvm.viewModel.callback.StringCallback;

/**
 * The delivery time chosen in SendTimeDialog: the basket is completed on the server with the
 * chosen address and this time, after which the user chooses how to pay.
 */
public class SendTimeCallback implements StringCallback {

    public final BuyBasketFragment owner;

    public SendTimeCallback(BuyBasketFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(String time) {
        owner.sendTimeDialog.basketBody.deliverTime = time;
        owner.completeBasket(owner.sendTimeDialog.basketBody);
    }
}
