/*
 * Handles the server's answer to a payment check. On a successful response that carries extra
 * data, it copies the paid flag, request time, trace number and reference onto the activity's
 * payment model. It then saves that model to the local database and shows status messages. Every
 * outcome ends by finishing the activity, including HTTP errors, missing bodies and network
 * failures.
 */
package app.callback;

import com.velvelio.carfriend.activity.VioPopActivity;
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
    public final VioPopActivity activity;

    public PaymentCheckCallback(VioPopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CheckPaymentResponseObject> call, Response<CheckPaymentResponseObject> response) {
        if (response.isSuccessful() && response.body() != null) {
            // Both extra_data and its nested response must be present; otherwise nothing is saved
            // and the activity just closes.
            if (response.body().extra_data != null && response.body().extra_data.response != null) {
                CheckPaymentExtraData checkData = response.body().extra_data.response;

                activity.paymentModel.setPaid(response.body().extra_data.getPayed());
                String requestDataTime = checkData.data.getRequestDataTime();
                Long timeMillis;
                try {
                    // Converts the server's request time text to epoch milliseconds with the
                    // activity's date format; a null time string also throws and lands in the
                    // fallback below.
                    timeMillis = activity.dateFormat.parse(requestDataTime).getTime();
                } catch (Exception e) {
                    // fall back to the current time when the request time can't be parsed
                    timeMillis = System.currentTimeMillis();
                }
                activity.paymentModel.setTimeMillis(timeMillis);
                activity.paymentModel.setTrackingCode(checkData.data.getTraceNo());
                activity.paymentModel.setReference(checkData.data.getRrn());

                // The save's result callback is empty, so the outcome of the database write is
                // ignored.
                new PaymentDatabaseHandler.savePayment(activity.paymentModel, new PaymentCallback() {
                    @Override
                    public void onReceive(PaymentModel_Save model) {
                    }
                }).execute();

                // The two messages are independent: a paid payment that has a tracking code shows
                // both.
                if (activity.paymentModel.getPaid())
                    MessageHelper.showMessage(activity.getString(R.string.payment_is_successful));

                if (activity.paymentModel.getTrackingCode() != null && !activity.paymentModel.getTrackingCode().isEmpty())
                    MessageHelper.showMessage(activity.getString(R.string.tracking_code_saved));
            }
        }
        activity.finish();
    }

    @Override
    public void onFailure(Call<CheckPaymentResponseObject> call, Throwable t) {
        activity.finish();
    }
}
