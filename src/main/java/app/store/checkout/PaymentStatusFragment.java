/*
 * Final screen after checkout. bindData fills in the order tracking code, a success line when
 * orderSuccess is set, and the payment tracking code when payResult carries one. It then clears
 * the stored basket ids and asks the view model to delete the paid basket. The public fields are
 * read when the view is created, so they must be set beforehand. The deletion result is observed
 * through PaymentDeleteObserver.
 */
package app.store.checkout;

import android.os.Bundle;
import android.view.View;

import com.velvelio.carfriend.mvvm.network.apiModel.PayResObject;
import com.velvelio.carfriend.mvvm.viewModel.PaymentStatusViewModel;
import com.velvelio.carfriend.persian.R;

import app.databinding2.PaymentStatusBinding;
import app.base.BaseFragment;
import app.data.prefs.AppPrefs;
import androidx.lifecycle.ViewModelProvider;
import support.model.BaseViewModel;

public class PaymentStatusFragment extends BaseFragment {

    public PaymentStatusBinding binding;
    public Integer trackingCode;
    public boolean orderSuccess;
    public PayResObject payResult;
    /** How the order was paid (1 wallet, 2 online, 3 at home) and whether it came from the basket. */
    public int payType;
    public boolean fromBasket;
    public PaymentStatusViewModel viewModel;

    @Override
    public BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this).get(PaymentStatusViewModel.class);
        return viewModel;
    }

    public final void bindData() {
        String text = "کد پیگیری سفارش شما: " + trackingCode;
        binding.orderCodeText.setText(text);

        if (orderSuccess)
            binding.statusText.setText("ثبت سفارش با موفقیت انجام شد");

        if (payResult != null && payResult.getTrackingCode() != null) {
            text = "کد پیگیری پرداخت شما: " + payResult.getTrackingCode();
            binding.paymentCodeText.setText(text);
        }

        // Stored basket ids are reset every time this screen binds its data; the paid basket is
        // deleted on the server.
        int paymentBasketId = AppPrefs.getPaymentBasketId();
        // The payment basket id has to be read before this reset, since -1 stands for none. A
        // stored 42 leads to deleting basket 42, and any later bind reads -1 and sends no delete.
        AppPrefs.setBasketId(0);
        AppPrefs.setPaymentBasketId(-1);
        if (paymentBasketId != -1)
            viewModel.deleteProductBasket(paymentBasketId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = (PaymentStatusBinding) dataBinding;

        try {
            bindData();

            binding.backButton.setOnClickListener(new PaymentStatusBackClick(this));
            // Attached after bindData has already sent the delete. LiveData passes its latest
            // value to an observer once it becomes active.
            viewModel.deleteProductBasketLiveData().observe(getViewLifecycleOwner(), new PaymentDeleteObserver(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.executePendingBindings();
    }

    @Override
    public int getLayoutId() {
        return R.layout.payment_status_frag;
    }
}
