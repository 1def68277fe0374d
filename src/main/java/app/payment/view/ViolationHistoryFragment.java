/*
 * Shows a stored violation inquiry and lets the user pay one fine from it. bindData fills the
 * date, total and plate from the violations list and attaches a ViolationAdapter whose rows call
 * copyCallback and violationCallback. A payable row passes through violationCallback,
 * PaymentDatabaseHandler.savePayment and paymentCallback, which fetches a bill token and opens
 * PaymentInitiator. onActivityResult then handles the result and asks the server to check the
 * payment, handing the answer to HistoryPaymentCheckCallback. The payment field carries the saved
 * payment and its token across these steps, and that callback also reads dateFormat.
 */
package app.payment.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velvelio.carfriend.activity.KhalafiActivity;
import com.velvelio.carfriend.database.PaymentDatabaseHandler;
import com.velvelio.carfriend.database.model.PaymentModel_Save;
import com.velvelio.carfriend.database.model.VioInquiryItem;
import com.velvelio.carfriend.mvvm.dagger.AppModule;
import com.velvelio.carfriend.mvvm.network.apiModel.BillTokenRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.CheckPaymentRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.CheckPaymentResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.PaymentResponseObject;
import com.velvelio.carfriend.mvvm.viewModel.KhalafiHistoryFragViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.CopyClickCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.PaymentCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.ViolationCallback;
import com.velvelio.carfriend.persian.R;
import com.top.lib.mpl.view.PaymentInitiator;

import app.main.core.adapter.ViolationAdapter;
import app.base.BaseFragment;
import app.data.prefs.AppPrefs;
import app.databinding2.HistoryBinding;
import app.util.message.MessageHelper;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;
import app.util.AppUtils;
import androidx.lifecycle.ViewModelProvider;
import support.model.BaseViewModel;

public class ViolationHistoryFragment extends BaseFragment {

    public HistoryBinding binding;
    public KhalafiHistoryFragViewModel viewModel;
    /**
     * Must be set and non-empty before the view is created, because bindData reads element 0 for
     * the date and the plate.
     */
    public List<VioInquiryItem> violations;
    /**
     * Pattern for the server's request time, parsed by HistoryPaymentCheckCallback; a value that
     * doesn't match makes that callback use the current time.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS", Locale.UK);
    /**
     * Request code for PaymentInitiator; onActivityResult compares against the literal 44, so the
     * two must stay equal.
     */
    public static int paymentRequestCode = 44;
    /**
     * Set by paymentCallback, given its token after the bill-token call, and read by
     * onActivityResult and HistoryPaymentCheckCallback; it is null until the first payment is
     * saved.
     */
    public PaymentModel_Save payment;
    public int errorType;
    /**
     * Decides whether bindData shows the barcode input; the default false hides it.
     */
    public boolean loggedIn = false;



    /**
     * Maps a result error code to a message, and any code not listed, including 0 from a missing
     * extra, falls through to the generic try-later message. The parameter shadows the errorType
     * field.
     */
    public final void showErrorMessage(int errorType){
        if (errorType == 2) {
            MessageHelper.showError(getString(R.string.error_timeout_msg));
        } else if (errorType == 1000) {
            MessageHelper.showError(getString(R.string.error_no_connection_msg));
        } else if (errorType == 1001) {
            MessageHelper.showError(getString(R.string.error_server_msg));
        } else if (errorType == 1002) {
            MessageHelper.showError(getString(R.string.error_network_msg));
        } else if (errorType == 201) {
            MessageHelper.showError(getString(R.string.dialog_canceled));
        } else if (errorType == 2334) {
            MessageHelper.showError(getString(R.string.device_is_root));
        } else {
            MessageHelper.showError(getString(R.string.error_occurred_please_try_later));
        }
    }

    public CopyClickCallback copyCallback = new CopyClickCallback() {
        @Override
        public void onCopyClicked(View view, String string) {
            // Null or empty text is ignored, so nothing is copied and no message appears.
            if (!TextUtils.isEmpty(string)) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(getString(R.string.id), string);
                clipboard.setPrimaryClip(clip);

                int[] viewCoords = new int[2];
                view.getLocationOnScreen(viewCoords);
                String message = string + " " + getString(R.string.copied);
                // The message is placed at the tapped view's on-screen coordinates.
                MessageHelper.showMessageAt(message, viewCoords);
            }
        }
    };


    @Override
    public BaseViewModel createViewModel() {
        // The provider is keyed to this fragment, so the view model lives as long as the fragment,
        // not the activity.
        viewModel = new ViewModelProvider(this).get(KhalafiHistoryFragViewModel.class);
        return viewModel;
    }


    public PaymentCallback paymentCallback = new PaymentCallback() {
        @Override
        public void onReceive(PaymentModel_Save payment) {
            // A null payment from savePayment shows the bill-saved-in-paid-list error and stops;
            // otherwise the payment becomes the shared field before any network call.
            if (payment != null) {
                ViolationHistoryFragment.this.payment = payment;
                final Dialog loadingDialog = AppUtils.createProgressDialog(activity, getString(R.string.pleaseWaitText));
                loadingDialog.show();

                // The prefs decide whether this notice is due, and it is marked shown right after
                // display.
                if (AppPrefs.shouldShowNewPaymentMsg()) {
                    MessageHelper.showMessage(getString(R.string.new_payment_msg));
                    AppPrefs.markNewPaymentMsgShown();
                }

                BillTokenRequest billTokenRequest = new BillTokenRequest();
                billTokenRequest.orderId = payment.getInvoiceNumber();
                billTokenRequest.billId = payment.getBillId();
                billTokenRequest.payId = payment.getPaymentId();

                // orderId, billId and payId come from the saved payment, and the auth token from
                // prefs goes with the request.
                Call<PaymentResponseObject> callPayment = new AppModule(activity.getApplication()).providesApi().getBillToken(billTokenRequest, AppPrefs.getAuthToken(), "0");
                callPayment.enqueue(new Callback<PaymentResponseObject>() {
                    @Override
                    public void onResponse(Call<PaymentResponseObject> call, Response<PaymentResponseObject> response) {
                        // If the fragment was detached meanwhile, getString and
                        // startActivityForResult can't be used, so only the dialog is closed.
                        if (!isAdded()) {
                            loadingDialog.dismiss();
                            return;
                        }
                        if (response.isSuccessful() && response.body() != null && response.body().data != null && response.body().data.size() > 0) {
                            loadingDialog.dismiss();

                            // Only the first returned token is used; it is stored on the field so
                            // onActivityResult can send it to the payment check.
                            ViolationHistoryFragment.this.payment.setToken(response.body().data.get(0).getToken());

                            Intent intent = new Intent(activity, PaymentInitiator.class);
                            intent.putExtra("Type", "2");
                            // payment here is the onReceive parameter, the same object just
                            // assigned to the field, so it already holds the token.
                            intent.putExtra("Token", payment.getToken());
                            startActivityForResult(intent, paymentRequestCode);
                        }else {
                            loadingDialog.dismiss();
                            MessageHelper.showError(getString(R.string.error_occurred_please_try_later));
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentResponseObject> call, Throwable t) {
                        // The dialog is closed before the attach check so it never stays on screen
                        // after a failure.
                        loadingDialog.dismiss();
                        if (!isAdded())
                            return;
                        MessageHelper.showError(getString(R.string.error_occurred_please_try_later));
                    }
                });
            } else
                MessageHelper.showError(getString(R.string.error_bill_saved_in_paid_list));
        }
    };


    public ViolationCallback violationCallback = new ViolationCallback() {
        @Override
        public void onReceive(VioInquiryItem item) {
            if (item != null) {
                // A row is payable only with a non-empty bill id and a payment id made wholly of
                // digits: 12345 passes, while an empty string or 12-34 fails the regex.
                if (!TextUtils.isEmpty(item.getBillId()) && item.getPaymentId() != null && item.getPaymentId().matches("\\d+")) {
                    // Any login state other than exactly logged_in shows the login prompt instead.
                    if (AppPrefs.getLoginState().equals("logged_in")) {
                        new PaymentDatabaseHandler.savePayment(item, paymentCallback).execute();
                    } else {
                        MessageHelper.showMessage(getString(R.string.login_to_account_to_pay));
                    }
                } else {
                    MessageHelper.showError(getString(R.string.not_payable_1_bill_because_of_no_id));
                }
            } else {
                MessageHelper.showMessage(getString(R.string.no_payable_bill));
            }
        }
    };

    public final void bindData() {
        // Without an inquiry date on the first violation the calendar keeps the current time, so
        // today's date is shown.
        PersianCalendar calendar = new PersianCalendar();
        if(violations.get(0).getInquiryDate() != null)
            calendar.setTimeInMillis(violations.get(0).getInquiryDate());


        if (loggedIn)
            binding.barcodeInput.setVisibility(View.VISIBLE);
        else
            binding.barcodeInput.setVisibility(View.GONE);

        String dateString = calendar.getPersianDay() + " " + calendar.getPersianMonthName() + " " + calendar.getPersianYear();
        binding.inquiryDateText.setText(getString(R.string.inquiry_date_value, dateString));
        // Summed as an int, then widened to long only for formatting.
        int totalAmount = 0;
        for (int index = 0; index < violations.size(); index++) {
            totalAmount += violations.get(index).getAmount();
        }
        binding.amountText.setText(AppUtils.formatMoney((long) totalAmount));
        binding.violationCountText.setText(getString(R.string.violation_count_value, violations.size()));

        if(violations.get(0).getPelak() != null) {
            // The plate is stored as #-separated parts: a#b#c#d fills the four fields, fewer than
            // four parts leave them untouched, and extra parts are ignored.
            String[] pelak = violations.get(0).getPelak().split("#");
            if (pelak.length > 3) {
                binding.pelakPart1.setText(pelak[0]);
                binding.pelakPart2.setText(pelak[1]);
                binding.pelakPart3.setText(pelak[2]);
                binding.pelakPart4.setText(pelak[3]);
            }
        }

        // The main screen opens the stored violations too; only the inquiry tools have this header.
        if (activity instanceof KhalafiActivity)
            ((KhalafiActivity)activity).binding2.headerView.setVisibility(View.VISIBLE);
        // The adapter gets the same list and both callbacks, so row taps lead into the copy and
        // payment flows above.
        ViolationAdapter historyFineAdapter = new ViolationAdapter(violations, copyCallback, violationCallback);
        binding.violationList.setAdapter(historyFineAdapter);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The literal 44 matches paymentRequestCode; with no result data nothing runs, not even
        // the server check.
        if (requestCode == 44 && data != null) {
            // With result code 3, status 0 marks the payment paid at the current time and saves
            // it, while any other status shows the returned message.
            if (resultCode == 3) {
                String message = data.getStringExtra("message");
                // A missing status extra reads as 0 and is treated like a reported status of 0.
                Integer paid = Integer.valueOf(data.getIntExtra("status", 0));
                if (paid == 0) {
                    try {
                        payment.setPaid(true);
                        payment.setTimeMillis(System.currentTimeMillis());
                        new PaymentDatabaseHandler.savePayment(payment, new PaymentCallback() {
                            @Override
                            public void onReceive(PaymentModel_Save paymentModel_save) {

                            }
                        }).execute();
                    } catch (Exception e) {

                    }
                }else
                    MessageHelper.showError(message);


            } else if (resultCode == 6) {
                // Result codes 6 and 4 both pass the returned errorType to showErrorMessage; a
                // missing extra gives 0 and the generic message.
                errorType = data.getIntExtra("errorType", 0);
                showErrorMessage(errorType);
            } else if (resultCode == 4) {
                errorType = data.getIntExtra("errorType", 0);
                showErrorMessage(errorType);
            }

            // The server check runs after every branch, including unlisted result codes, and
            // HistoryPaymentCheckCallback may overwrite the paid flag and time set just above.
            final CheckPaymentRequest checkPaymentRequest = new CheckPaymentRequest();
            checkPaymentRequest.setOrderId(payment.getInvoiceNumber());
            checkPaymentRequest.setToken(payment.getToken());

            Call<CheckPaymentResponseObject> call = new AppModule(activity.getApplication()).providesApi().checkPayment(checkPaymentRequest, AppPrefs.getAuthToken(), "0");
            call.enqueue(new HistoryPaymentCheckCallback(ViolationHistoryFragment.this));
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception while binding, such as one from an empty violations list, is printed and
        // the screen stays partly filled.
        try {
            binding = (HistoryBinding) getViewBinding();
            bindData();
            binding.executePendingBindings();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getLayout() {
        // The layout must produce a HistoryBinding, since onViewCreated casts getViewBinding() to
        // that type.
        return R.layout.khalafi_history_frag;
    }
}
