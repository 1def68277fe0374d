/*
 * Sends one purchase request through the repository, reduces the response to a PurchaseResult and
 * emits it on the state that the fragment renders.
 */
package org.melmevex.app.activity.request.stepfragments.purchase;

import io.reactivex.disposables.CompositeDisposable;

import org.melmevex.app.R;
import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.data.PriceParams;
import org.melmevex.app.model.LocationInfo;
import org.melmevex.app.network.error.ApiErrors;
import org.melmevex.app.rx.SchedulerProvider;

import timber.log.Timber;

public class PurchaseFragmentViewModel extends BaseViewModel<PurchaseResult> {


    public PurchaseFragmentViewModel(CompositeDisposable disposables, SchedulerProvider scheduler) {
        super(disposables, scheduler);
    }

    public void requestPurchase(PriceParams request, LocationInfo vehicle, int paymentType,
                                String couponCode) {
        // The subscription goes into the shared disposables so it is disposed together with the
        // others. The token is read at call time.
        disposables.add(repository
                .purchase(paymentType,
                        remoteRepository.getToken(),
                        vehicle.getId(),
                        request.serviceId, request.serviceType,
                        request.location.latitude,
                        request.location.longitude, couponCode, request.note
                )
                .map(res -> {
                    Timber.d("response received for purchase : %s", res.toString());
                    // A successful response yields status 1001 with the first item's reference
                    // code. An empty item list makes get(0) throw inside map, and onErrorReturn
                    // below turns that into a 1002 result.
                    if (res.isSuccessful()) {
                        return new PurchaseResult(1001, 0, String.valueOf(res.body().getItems().get(0).getRefCode()));
                    }
                    // An unsuccessful response gives 1002 with the ApiErrors message and an empty
                    // code, while a stream error gives 1002 with R.string.error_server and a null
                    // code.
                    return new PurchaseResult(1002,
                            ApiErrors.getErrorMessage(res), "");
                })
                .onErrorReturn(error -> new PurchaseResult(1002, R.string.error_server, null))
                .subscribe(this::publishResult)
        );
    }

    private void publishResult(PurchaseResult result) {
        state.emit(result);
    }
}
