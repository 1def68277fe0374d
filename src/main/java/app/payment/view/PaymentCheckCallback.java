/*
 * Handles the server's answer to a payment check for the payment held by a detail fragment. A
 * successful reply updates that payment in place with its paid flag, time, tracking code and
 * reference. It then starts an asynchronous save to the local database and shows messages for a
 * successful payment and for a saved tracking code. Failed calls, and replies missing any nested
 * part, change nothing.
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

public class PaymentCheckCallback implements Callback<CheckPaymentResponseObject> {
    public final PaymentDetailFragment fragment;

    public PaymentCheckCallback(final PaymentDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onResponse(final Call<CheckPaymentResponseObject> call, final Response<CheckPaymentResponseObject> response) {
        // Each level of the nested body is null-checked, since any missing part leaves nothing to
        // copy.
        if (response.isSuccessful()
                && response.body() != null
                && response.body().extra_data != null
                && response.body().extra_data.response != null) {
            final CheckPaymentExtraData responseData = response.body().extra_data.response;
            // The paid flag comes from extra_data itself, while the time and codes come from the
            // nested response data.
            fragment.payment.setPaid(response.body().extra_data.getPayed());
            final String requestDataTime = responseData.data.getRequestDataTime();
            Long timeMillis;
            try {
                timeMillis = fragment.dateFormat.parse(requestDataTime).getTime();
            } catch (Exception e) {
                // fall back to the current time when the date can't be parsed
                timeMillis = System.currentTimeMillis();
            }
            fragment.payment.setTimeMillis(timeMillis);
            fragment.payment.setTrackingCode(responseData.data.getTraceNo());
            fragment.payment.setReference(responseData.data.getRrn());

            // The save runs in the background with an empty callback, so the messages below do not
            // wait for it and its outcome is ignored.
            new PaymentDatabaseHandler.savePayment(fragment.payment, new PaymentCallback() {
                @Override
                public void onReceive(final PaymentModel_Save payment) {

                }
            }).execute();

            if (fragment.payment.getPaid()) {
                MessageHelper.show(fragment.getString(R.string.payment_is_successful));
            }
            // This message appears only for a non-null, non-empty code, whether or not the payment
            // was marked paid.
            if (!(fragment.payment.getTrackingCode() == null || fragment.payment.getTrackingCode().isEmpty())) {
                MessageHelper.show(fragment.getString(R.string.tracking_code_saved));
            }
        }
    }

    /**
     * Network failures leave the payment untouched and show nothing.
     */
    @Override
    public void onFailure(final Call<CheckPaymentResponseObject> call, final Throwable t) {
    }
}
