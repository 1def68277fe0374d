/*
 * Shows whether a stored payment is paid by setting or clearing a drawable under an amount
 * TextView once the payment lookup returns.
 */
package app.payment.view;

import android.widget.TextView;

import com.velvelio.carfriend.database.model.PaymentModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.callback.PaymentCallback;
import com.velvelio.carfriend.persian.R;

public class PaidStatusCallback implements PaymentCallback {
    public final TextView amountTV;

    public PaidStatusCallback(final ViolationPrintFragment violationPrintFragment, final TextView amountTV) {
        this.amountTV = amountTV;
    }

    @Override
    public void onReceive(final PaymentModel_Save payment) {
        // A null payment, meaning no stored record, is treated like an unpaid one. Passing 0 for
        // all four sides removes any drawable the view already had.
        if (payment != null && payment.getPaid()) {
            amountTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_check_pec);
        } else {
            amountTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
