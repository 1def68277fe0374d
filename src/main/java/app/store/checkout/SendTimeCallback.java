package app.store.checkout;

import com.velvelio.carfriend.mvvm.viewModel.callback.StringCallback;

/** The delivery time chosen in SendTimeDialog, kept for the basket's next step. */
public class SendTimeCallback implements StringCallback {

    public final Object owner;
    public String deliverTime;

    public SendTimeCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(String time) {
        deliverTime = time;
    }
}
