/*
 * Runs a fine inquiry for a barcode the user types in, and pays a chosen fine. The inquiry button
 * normalizes the typed digits, starts the loader and asks the view model. Results go to
 * ViolationInquiryObserver, and a null result stops the loader instead. Choosing a fine checks its
 * ids and the login, saves it as a payment in the background, fetches a bill token and starts the
 * payment activity. Whatever that activity returns, a server payment check follows, handled by
 * InquiryPaymentCheckCallback; the payment field carries the chosen payment from the token request
 * to that check.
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

import androidx.lifecycle.ViewModelProvider;

import com.top.lib.mpl.view.PaymentInitiator;
import com.velvelio.carfriend.database.PaymentDatabaseHandler;
import com.velvelio.carfriend.database.model.PaymentModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.database.model.VioInquiryItem;
import com.velvelio.carfriend.mvvm.dagger.AppModule;
import com.velvelio.carfriend.mvvm.network.apiModel.BillTokenRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.CheckPaymentRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.PaymentResponseObject;
import com.velvelio.carfriend.mvvm.viewModel.KhalafiFragViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.CopyClickCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.ErrorCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.PaymentCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.ViolationCallback;
import com.velvelio.carfriend.persian.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.base.BaseFragment;
import app.data.prefs.AppPrefs;
import app.databinding2.KhalafiFragBinding;
import app.util.AppUtils;
import app.util.message.MessageHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import support.model.BaseViewModel;

/**
 * The violation inquiry of a vehicle card's barcode (or its parking fines), opened from the main
 * screen and the inquiry tools. ViolationInquiryObserver fills the results; a fine is paid through
 * PaymentInitiator and its state then asked from the server (InquiryPaymentCheckCallback).
 */
public class CartFragment extends BaseFragment {

    public KhalafiFragBinding binding;
    public KhalafiFragViewModel viewModel;
    public boolean fromMain;
    /**
     * When true, the only change made here is the title, which becomes the parking inquiry text.
     */
    public boolean parking;
    public VehicleModel_Save vehicle;
    public List<VioInquiryItem> violations = new ArrayList<>();
    /** The fines' dates as the server sends them. */
    public SimpleDateFormat violationDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.UK);
    /** The payment check's request time. */
    public SimpleDateFormat paymentDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS", Locale.UK);
    /**
     * The payment chosen last. The token request writes its token into it, and onActivityResult
     * reads its invoice number and token; onActivityResult returns early while it is null.
     */
    public PaymentModel_Save payment;
    public Dialog progressDialog;

    /**
     * Puts the settings into plain fields rather than an arguments bundle.
     */
    public static CartFragment newInstance(boolean fromMain, boolean parking, VehicleModel_Save vehicle) {
        CartFragment fragment = new CartFragment();
        fragment.fromMain = fromMain;
        fragment.parking = parking;
        fragment.vehicle = vehicle;
        return fragment;
    }

    /** A refused inquiry stops the loader and tells why. */
    public ErrorCallback dialogHost = new ErrorCallback() {
        @Override
        public void onFailed(String message) {
            // Failures and not-found both show the generic problem message; only login and network
            // failures get their own text.
            stopLoading(getString(R.string.problemExistMessage));
        }

        @Override
        public void onLoginRequire(String message) {
            stopLoading(getString(R.string.login_to_account_to_pay));
        }

        @Override
        public void onNetworkFailed(String message) {
            stopLoading(getString(R.string.checkInternetConnectionText));
        }

        @Override
        public void onNotFound(String message) {
            stopLoading(getString(R.string.problemExistMessage));
        }
    };

    /**
     * Stops and hides the loader before showing the message, so every error path leaves the
     * inquiry ready to run again.
     */
    public void stopLoading(String message) {
        binding.loadingView.stop();
        binding.loadingView.setVisibility(View.GONE);
        MessageHelper.showMessage(message);
    }

    /**
     * Adds each fine's amount as an int, and an empty list gives 0; for example, amounts 150000
     * and 250000 give 400000.
     */
    public int calculateTotalAmount(List<VioInquiryItem> items) {
        int total = 0;
        for (VioInquiryItem item : items) total += item.getAmount();
        return total;
    }

    /**
     * Copies non-empty text to the clipboard and shows a confirmation at the tapped view's place
     * on screen; empty or null text does nothing.
     */
    public CopyClickCallback copyCallback = new CopyClickCallback() {
        @Override
        public void onCopyClicked(View view, String text) {
            if (!TextUtils.isEmpty(text)) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.id), text));
                // getLocationOnScreen fills x and then y, and the confirmation is placed at that
                // point.
                int[] viewCoords = new int[2];
                view.getLocationOnScreen(viewCoords);
                MessageHelper.showMessageAt(text + " " + getString(R.string.copied), viewCoords);
            }
        }
    };

    /** The stored (or new) payment of the chosen fine: its bill token opens the payment screen. */
    public PaymentCallback paymentCallback = new PaymentCallback() {
        @Override
        public void onReceive(PaymentModel_Save saved) {
            // A null saved payment is reported as a bill already in the paid list, and no token is
            // requested.
            if (saved == null) {
                MessageHelper.showError(getString(R.string.error_bill_saved_in_paid_list));
                return;
            }
            // Stored before the request, so both the response and onActivityResult work on this
            // payment.
            payment = saved;
            progressDialog = AppUtils.createProgressDialog(activity, getString(R.string.pleaseWaitText));
            progressDialog.show();
            BillTokenRequest request = new BillTokenRequest();
            // The invoice number is sent as the order id here, and it is sent again as the order
            // id in the later payment check.
            request.orderId = saved.getInvoiceNumber();
            request.billId = saved.getBillId();
            request.payId = saved.getPaymentId();
            new AppModule(activity.getApplication()).providesApi().getBillToken(request, AppPrefs.getAuthToken(), "0").enqueue(new Callback<PaymentResponseObject>() {
                @Override
                public void onResponse(Call<PaymentResponseObject> call, Response<PaymentResponseObject> response) {
                    // The dialog is dismissed before the isAdded check, so it never stays on
                    // screen after the fragment has left.
                    progressDialog.dismiss();
                    if (!isAdded())
                        return;
                    // Success needs an HTTP success, a body and at least one data item; only the
                    // first item's token is used.
                    if (response.isSuccessful() && response.body() != null && response.body().data != null && response.body().data.size() > 0) {
                        payment.setToken(response.body().data.get(0).getToken());
                        Intent intent = new Intent(activity, PaymentInitiator.class);
                        intent.putExtra("Type", "2");
                        // The token sent is the one just stored on the payment, so the later
                        // payment check sends the same token.
                        intent.putExtra("Token", payment.getToken());
                        // The result comes back to onActivityResult under the request code shared
                        // with ViolationHistoryFragment.
                        startActivityForResult(intent, ViolationHistoryFragment.paymentRequestCode);
                    } else
                        MessageHelper.showError(getString(R.string.error_occurred_please_try_later));
                }

                @Override
                public void onFailure(Call<PaymentResponseObject> call, Throwable t) {
                    // This failure arrives without a response; it follows the same
                    // dismiss-then-check order as onResponse.
                    progressDialog.dismiss();
                    if (!isAdded())
                        return;
                    MessageHelper.showError(getString(R.string.error_no_connection_msg));
                }
            });
        }
    };

    /** Pay one fine: it needs a bill id, a numeric payment id and a logged-in user. */
    public ViolationCallback violationCallback = new ViolationCallback() {
        @Override
        public void onReceive(VioInquiryItem item) {
            if (item == null) {
                MessageHelper.showMessage(getString(R.string.no_payable_bill));
            } else if (TextUtils.isEmpty(item.getBillId()) || item.getPaymentId() == null || !item.getPaymentId().matches("\\d+")) {
                MessageHelper.showError(getString(R.string.not_payable_1_bill_because_of_no_id));
            } else if (!AppPrefs.getLoginState().equals("logged_in")) {
                MessageHelper.showMessage(getString(R.string.login_to_account_to_pay));
            } else {
                // Saves the fine in the background; the callback then gets the saved payment, or
                // null, which paymentCallback handles.
                new PaymentDatabaseHandler.savePayment(item, paymentCallback).execute();
            }
        }
    };

    @Override
    public BaseViewModel createViewModel() {
        // Scoped to this fragment, and also kept in the field so that onViewCreated can observe
        // it.
        viewModel = new ViewModelProvider(this).get(KhalafiFragViewModel.class);
        return viewModel;
    }

    @Override
    public int getLayout() {
        return R.layout.khalafi_frag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base class inflates the layout; here the binding is cast to this screen's type.
        binding = (KhalafiFragBinding) getViewBinding();
        if (parking) binding.titleText.setText(R.string.parkingInquiryText);
        binding.backButton.setOnClickListener(v -> activity.onBackPressed());
        // One observer instance serves every result, and ViolationsSavedCallback reaches this
        // fragment through it.
        ViolationInquiryObserver observer = new ViolationInquiryObserver(this);
        viewModel.getViolationsLiveData().observe(getViewLifecycleOwner(), result -> {
            // A null result stops the loader with the generic message; any other result goes to
            // the observer.
            if (result == null) stopLoading(getString(R.string.problemExistMessage));
            else observer.onChanged(result);
        });
        binding.inquiryBtn.setOnClickListener(v -> {
            // The typed text goes through toEnglishDigits before the empty check. An empty result
            // marks the field with the barcode hint, and no request is sent.
            String barcode = AppUtils.toEnglishDigits(binding.barcodeInput.getText());
            if (barcode.isEmpty()) {
                binding.barcodeInput.setError(getString(R.string.barcodeHint));
                return;
            }
            // Earlier results and the no-fine view are hidden, so only the loader shows until the
            // observer or stopLoading takes over.
            binding.resultsLayout.setVisibility(View.GONE);
            binding.noFineLayout.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.loadingView.start();
            viewModel.getViolations(barcode);
        });
        binding.executePendingBindings();
    }

    /** The payment screen's answer; whatever it says, the server's payment check decides. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers to the payment request that carry data, with a stored payment, go further.
        if (requestCode != ViolationHistoryFragment.paymentRequestCode || data == null || payment == null) return;
        // Code 3 with a non-zero status shows the payment screen's own message, and codes 4 and 6
        // show a generic error. Any other code shows nothing, and the check below runs in every
        // case.
        if (resultCode == 3 && data.getIntExtra("status", 0) != 0)
            MessageHelper.showError(data.getStringExtra("message"));
        else if (resultCode == 4 || resultCode == 6)
            MessageHelper.showError(getString(R.string.error_occurred_please_try_later));
        // The check sends the same invoice number and token that were used to start the payment.
        CheckPaymentRequest request = new CheckPaymentRequest();
        request.setOrderId(payment.getInvoiceNumber());
        request.setToken(payment.getToken());
        new AppModule(activity.getApplication()).providesApi().checkPayment(request, AppPrefs.getAuthToken(), "0")
                .enqueue(new InquiryPaymentCheckCallback(this));
    }
}
