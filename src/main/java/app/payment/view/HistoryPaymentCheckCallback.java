/*
 * Handles the server's answer to a payment status check that
 * ViolationHistoryFragment.onActivityResult sends after the payment screen returns. The callback
 * acts only on a successful response whose extra_data and inner response are both present. In that
 * case it copies the paid flag, request time, trace number and reference onto the fragment's
 * shared payment object, saves it through PaymentDatabaseHandler and shows up to two messages. Any
 * other response, and any network failure, leaves the payment untouched and shows nothing.
 */
package app.payment.view;

import com.velvelio.carfriend.database.PaymentDatabaseHandler;
import com.velvelio.carfriend.database.model.PaymentModel_Save;
import com.velvelio.carfriend.mvvm.network.apiModel.CheckPaymentExtraData;
import com.velvelio.carfriend.mvvm.network.apiModel.CheckPaymentResponseObject;
import com.velvelio.carfriend.mvvm.viewModel.callback.PaymentCallback;
import com.velvelio.carfriend.persian.R;

import app.util.message.MessageHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryPaymentCheckCallback implements Callback<CheckPaymentResponseObject> {

    public final ViolationHistoryFragment history;

    public HistoryPaymentCheckCallback(ViolationHistoryFragment history) {
        this.history = history;
    }

    @Override
    public void onResponse(Call<CheckPaymentResponseObject> call, Response<CheckPaymentResponseObject> response) {
        if (response.isSuccessful() && response.body() != null && response.body().extra_data != null && response.body().extra_data.response != null) {
            CheckPaymentExtraData paymentData = response.body().extra_data.response;
            // The server's paid flag replaces whatever onActivityResult set locally, so a payment
            // marked paid there can be turned back to unpaid here.
            history.payment.setPaid(response.body().extra_data.getPayed());
            // fall back to the current time when the server date can't be parsed
            String requestDataTime = paymentData.data.getRequestDataTime();
            Long requestTime;
            try {
                requestTime = history.dateFormat.parse(requestDataTime).getTime();
            } catch (Exception e) {
                requestTime = System.currentTimeMillis();
            }
            // The stored time is either the server's request time or the moment this response was
            // handled.
            history.payment.setTimeMillis(requestTime);
            history.payment.setTrackingCode(paymentData.data.getTraceNo());
            history.payment.setReference(paymentData.data.getRrn());
            // The save's completion callback is empty, so the messages below are shown without
            // waiting for the write to finish.
            new PaymentDatabaseHandler.savePayment(history.payment, new PaymentCallback() {
                @Override
                public void onReceive(PaymentModel_Save paymentModel_save) {

                }
            }).execute();

            // The two messages are independent: a paid payment with a tracking code shows both,
            // and an unpaid one with a code shows only the saved-code message.
            if(history.payment.getPaid())
                MessageHelper.showMessage(history.getString(R.string.payment_is_successful));

            if(history.payment.getTrackingCode() != null && !history.payment.getTrackingCode().isEmpty())
                MessageHelper.showMessage(history.getString(R.string.tracking_code_saved));
        }
    }

    @Override
    public void onFailure(Call<CheckPaymentResponseObject> call, Throwable t) {

    }
}
