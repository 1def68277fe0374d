/*
 * Mirrors HistoryPaymentCheckCallback step for step, but reads and writes CartFragment's payment
 * field and parses with its paymentDateFormat. The payment object belongs to the fragment, so
 * every setter here changes the fragment's state directly before the save is queued. Only a
 * successful response with extra_data and its inner response present does anything; a failed call
 * is ignored.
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

/**
 * Handles the server's answer to a payment check started from CartFragment. It copies the paid
 * flag, request time, trace number and RRN onto the fragment's payment, stores it, then informs
 * the user.
 */
public class InquiryPaymentCheckCallback implements Callback<CheckPaymentResponseObject> {


    /**
     * Held for its payment, paymentDateFormat and getString; these are read when the response
     * arrives, so the fragment must still hold the payment being checked at that point.
     */
    public final CartFragment inquiryFragment;

    public InquiryPaymentCheckCallback(CartFragment inquiryFragment) {
        this.inquiryFragment = inquiryFragment;
    }

    @Override
    public void onResponse(Call<CheckPaymentResponseObject> call, Response<CheckPaymentResponseObject> response) {
        if (response.isSuccessful() && response.body() != null && response.body().extra_data != null && response.body().extra_data.response != null) {
            CheckPaymentExtraData paymentData = response.body().extra_data.response;
            // The server's paid flag overwrites any value set on this payment before the check.
            inquiryFragment.payment.setPaid(response.body().extra_data.getPayed());
            // fall back to the current time when the server date can't be parsed
            String requestDataTime = paymentData.data.getRequestDataTime();
            Long requestTime;
            try {
                requestTime = inquiryFragment.paymentDateFormat.parse(requestDataTime).getTime();
            } catch (Exception e) {
                requestTime = System.currentTimeMillis();
            }
            // The stored time is therefore either the server's request time or the moment this
            // response was handled.
            inquiryFragment.payment.setTimeMillis(requestTime);
            inquiryFragment.payment.setTrackingCode(paymentData.data.getTraceNo());
            inquiryFragment.payment.setReference(paymentData.data.getRrn());
            // The empty completion callback means the messages below don't wait for the save.
            new PaymentDatabaseHandler.savePayment(inquiryFragment.payment, new PaymentCallback() {
                @Override
                public void onReceive(PaymentModel_Save paymentModel_save) {

                }
            }).execute();

            // A paid payment shows the success message even when no trace number came back.
            if(inquiryFragment.payment.getPaid())
                MessageHelper.showMessage(inquiryFragment.getString(R.string.payment_is_successful));

            // The tracking message needs a non-null, non-empty trace number; an empty string from
            // the server counts as no code.
            if(inquiryFragment.payment.getTrackingCode() != null && !inquiryFragment.payment.getTrackingCode().isEmpty())
                MessageHelper.showMessage(inquiryFragment.getString(R.string.tracking_code_saved));
        }
    }

    @Override
    public void onFailure(Call<CheckPaymentResponseObject> call, Throwable t) {

    }
}
