package org.melmevex.app.activity.request.stepfragments.purchase;

import c.b.b.a_2;

import org.melmevex.app.R;
import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.model.LocationInfo;
import org.melmevex.app.network.error.ApiErrors;
import org.melmevex.app.pricing.PriceParams;
import org.melmevex.app.rx.SchedulerProvider;

/**
 * Sends a purchase request and turns the reply into a PurchaseResult for the fragment.
 */
public class PurchaseFragmentViewModel extends BaseViewModel<PurchaseResult> {


    public PurchaseFragmentViewModel(a_2 disposables, SchedulerProvider scheduler) {
        super(disposables, scheduler);
    }

    public void requestPurchase(PriceParams request, LocationInfo vehicle, int paymentType,
                                String couponCode) {
        // The token is read from stored preferences. vehicle, request and request.location are
        // dereferenced, so none may be null.
        disposables.a(repository
                .purchase(paymentType,
                        remoteRepository.getUserPreferences().getToken().get(),
                        vehicle.getId(),
                        request.serviceId, request.serviceType,
                        request.location.latitude,
                        request.location.longitude, couponCode
                )
                .b(res -> {
                    i.a.a_2.a("response received for purchase : %s", res.toString());
                    if (res.c()) {
                        // Only the first item's reference code is used, so a successful reply
                        // needs at least one item.
                        return new PurchaseResult(1001, 0, String.valueOf(res.d().getItems().get(0).getRefCode()));
                    }
                    // Rejected replies carry the API error message and an empty ref code. Errors
                    // in the chain carry R.string.error_server and a null ref code.
                    return new PurchaseResult(1002,
                            ApiErrors.getErrorMessage(res), "");
                })
                .c(error -> new PurchaseResult(1002, R.string.error_server, null))
                .b(this::publishResult)
        );
    }

    private void publishResult(PurchaseResult result) {
        state.emit(result);
    }
}
