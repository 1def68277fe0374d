/*
 * Lists the locally saved payments and lets the user delete one or get help tracing it. When the
 * view is created, it loads all payments in the background. It then either binds them to a list
 * adapter together with two callbacks or shows an empty state. The adapter calls the delete
 * callback to confirm and remove a record, and the tracking callback to show the record's
 * identifiers with an option to dial a phone number. showSummary must be set before the view is
 * created, because it is read only then.
 */
package app.payment.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velvelio.carfriend.database.PaymentDatabaseHandler;
import com.velvelio.carfriend.database.model.PaymentModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.PaymentFragViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.PaymentCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.PaymentsCallback;
import com.velvelio.carfriend.persian.R;

import app.base.BaseFragment;
import app.databinding2.PaymentFragBinding;
import app.payment.adapter.PaymentListAdapter;
import app.util.AppUtils;

import java.util.List;
import androidx.lifecycle.ViewModelProvider;
import support.model.BaseViewModel;

public class PaymentListFragment extends BaseFragment {
    public PaymentFragViewModel viewModel;
    public PaymentFragBinding binding;
    /**
     * Kept in a field so the button listeners created along with it can dismiss the same dialog.
     */
    public Dialog dialog;

    public boolean showSummary = false;

    /**
     * Asks for confirmation first. Only the confirm button deletes the record, in the background,
     * while either button closes the dialog.
     */
    public PaymentCallback deleteCallback = new PaymentCallback() {
        @Override
        public void onReceive(final PaymentModel_Save payment) {
            dialog = AppUtils.createDialog(activity, getString(R.string.delete_paid_bill_question), getString(R.string.delete), getString(R.string.btn_clear), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new PaymentDatabaseHandler.deletePayment(payment).execute();
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }, true);
            dialog.show();
        }
    };
    public PaymentCallback trackingCallback = new PaymentCallback() {
        @Override
        public void onReceive(final PaymentModel_Save payment) {
            // The message is filled with the payment's bill ID, payment ID and tracking code, in
            // that order, as format arguments of a string resource.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(getString(R.string.tracking_msg, payment.getBillId(), payment.getPaymentId(), payment.getTrackingCode()))
                    .setPositiveButton(getString(R.string.call_to_rahvar), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // ACTION_DIAL only opens the dialer with the number from a string
                            // resource filled in; the user still has to place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(new StringBuilder("tel:").append(getString(R.string.rahvar_phone)).toString()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("انصراف", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
    };

    @Override
    public BaseViewModel createViewModel() {
        // The view model is scoped to this fragment, so it survives configuration changes but is
        // not shared with the activity.
        viewModel = new ViewModelProvider(this).get(PaymentFragViewModel.class);
        return viewModel;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.payment_frag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = (PaymentFragBinding) rawBinding;

        if (showSummary) {
            binding.summaryView.setVisibility(View.VISIBLE);
        } else {
            binding.summaryView.setVisibility(View.GONE);
        }

        // Loads payments off the main thread. A null or empty list leaves the list without an
        // adapter and reveals the empty view instead.
        new PaymentDatabaseHandler.getPayments(new PaymentsCallback() {
            @Override
            public void onReceive(List<PaymentModel_Save> paymentList) {
                if (paymentList != null && paymentList.size() > 0) {
                    PaymentListAdapter adapter = new PaymentListAdapter(paymentList, deleteCallback, trackingCallback);

                    binding.recyclerView.setAdapter(adapter);
                    binding.executePendingBindings();
                } else {
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }).execute();

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                activity.onBackPressed();
            }
        });

        binding.executePendingBindings();
    }
}
