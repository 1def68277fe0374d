/*
 * Shows the outcome of a purchase request. The fragment hands the request details to
 * PurchaseFragmentViewModel, which answers with a PurchaseResult. renderState turns that result
 * into either the success layout with its reference code or the retry layout. The four request
 * values are kept in fields so a retry can resend exactly what startPurchase sent. The success
 * button closes the hosting activity, while the retry button puts the loading bar back and asks
 * the view model again.
 */
package org.melmevex.app.activity.request.stepfragments.purchase;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.melmevex.app.R;
import org.melmevex.app.base.BaseFragment;
import org.melmevex.app.data.PriceParams;
import org.melmevex.app.model.LocationInfo;
import org.melmevex.app.view.KhodroTextView;

public class PurchaseFragment extends BaseFragment<PurchaseResult, PurchaseFragmentViewModel> {

    private PriceParams request;
    private LocationInfo vehicle;
    private int paymentType;
    private String couponCode;

    @BindView(R.id.txtRefCode)
    KhodroTextView txtRefCode;

    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;

    @BindView(R.id.successLayout)
    LinearLayout successLayout;

    @BindView(R.id.retryLayout)
    LinearLayout retryLayout;

    Unbinder binder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_fragment_purchase, container, false);
        //bind
        binder = ButterKnife.bind(this, view);
        // The views are bound before the view model is set up and observed, since renderState
        // writes to the bound fields.
        initViewModel(PurchaseFragmentViewModel.class);
        observeViewModel();
        return view;
    }

    @Override
    public void renderState(PurchaseResult result) {
        // Statuses other than 1001 and 1002 change nothing, so the loading bar stays as it is.
        if (result.status == 1002) {
            retryLayout.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            successLayout.setVisibility(View.GONE);
        }

        if (result.status == 1001) {
            loadingBar.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
            // The reference code is the text the view model built from the first returned item.
            txtRefCode.setText(result.refCode);
            successLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds before calling super.onDestroyView(). The binding throws IllegalStateException if unbound a
        // second time.
        binder.unbind();
        super.onDestroyView();
    }

    /**
     * Must run before any retry, because onRetryClicked resends these stored fields unchanged.
     */
    public void startPurchase(PriceParams request, LocationInfo vehicle, int paymentType, String couponCode) {
        this.request = request;
        this.vehicle = vehicle;
        this.paymentType = paymentType;
        this.couponCode = couponCode;
        viewModel.requestPurchase(request, vehicle, paymentType, couponCode);
    }

    @OnClick(R.id.successButton)
    public void onViewClicked(View view) {
        // The null check means nothing happens when getActivity() returns no activity.
        final FragmentActivity activity = getActivity();
        if (activity != null)
            activity.finish();
    }

    @OnClick(R.id.retryButton)
    public void onRetryClicked(View view) {
        // Restores the loading state, because renderState hides the loading bar on either
        // outcome.
        retryLayout.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);

        viewModel.requestPurchase(request, vehicle, paymentType, couponCode);
    }
}
