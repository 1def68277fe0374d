/*
 * Back button handler for the payment status screen; it forwards the tap to the hosting activity's
 * back handling.
 */
package app.store.checkout;

import android.view.View;

public class PaymentStatusBackClick implements View.OnClickListener {
    public final PaymentStatusFragment owner;

    public PaymentStatusBackClick(PaymentStatusFragment paymentStatusFragment) {
        this.owner = paymentStatusFragment;
    }

    @Override
    public void onClick(View v) {
        owner.activity.onBackPressed();
    }
}
