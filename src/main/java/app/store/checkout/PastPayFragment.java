/*
 * Shows one earlier basket. onViewCreated starts the loading view, asks the view model for the
 * basket whose id is in basketId, wires the back button, and observes the answer with
 * BasketObserver, which draws the list and reads errorCallback. basketId must be assigned before
 * the view is created.
 */
package app.store.checkout;

import android.os.Bundle;
import android.view.View;

import com.velvelio.carfriend.mvvm.viewModel.PastPayViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.ErrorCallback;
import com.velvelio.carfriend.persian.R;

import app.databinding2.PastPayBinding;
import app.base.BaseFragment;
import app.util.message.MessageHelper;
import androidx.lifecycle.ViewModelProvider;
import support.model.BaseViewModel;

public class PastPayFragment extends BaseFragment {

    public PastPayBinding binding;
    public int basketId;

    public PastPayViewModel viewModel;
    @Override
    public BaseViewModel createViewModel() {
        viewModel = new ViewModelProvider(this).get(PastPayViewModel.class);
        return viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            binding = (PastPayBinding) dataBinding;
            binding.loadingView.start();

            viewModel.getProductBasket(basketId);

            binding.backButton.setOnClickListener(new PastPayBackClick(this));
            // The request goes out before the observer is attached. LiveData gives a newly active
            // observer its latest value, so an early answer is still delivered.
            viewModel.getProductBasketLiveData().observe(getViewLifecycleOwner(), new BasketObserver(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.executePendingBindings();
    }

    /**
     * Handed to MessageHelper.handleResponse by BasketObserver. Each failure kind shows its own
     * string resource, and a not-found result shows nothing.
     */
    public ErrorCallback errorCallback = new ErrorCallback() {
        @Override
        public void onFailed(String msg) {
            MessageHelper.showMessage(getString(R.string.problemExistMessage));
        }

        @Override
        public void onNetworkFailed(String msg) {
            MessageHelper.showMessage(getString(R.string.checkInternetConnectionText));
        }

        @Override
        public void onNotFound(String msg) {
        }

        @Override
        public void onLoginRequire(String msg) {
            MessageHelper.showMessage(getString(R.string.tokenExpireMessage));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.past_pay_frag;
    }
}
