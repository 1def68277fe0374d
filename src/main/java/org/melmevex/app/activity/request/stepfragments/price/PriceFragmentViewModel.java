/*
 * Fetches a price for a request and turns the reply into a PriceState for the price step.
 * loadPrice sends the location id, services, car, schedule date and time, and an empty last
 * argument to the API. The reply maps to status 1001 with the first item's formatted price, or to
 * 1002 with an error code. handleResult sends successes to state and failures to errorCodes. The
 * rules text is passed through unchanged into every state.
 */
package org.melmevex.app.activity.request.stepfragments.price;

import io.reactivex.disposables.CompositeDisposable;

import java.text.NumberFormat;
import java.util.List;

import org.melmevex.app.api.util.ApiTransformer;
import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.data.PriceParams;
import org.melmevex.app.model.LocationInfo;
import org.melmevex.app.model.PriceItem;
import org.melmevex.app.network.error.ApiErrors;
import org.melmevex.app.network.error.ErrorCallback;
import org.melmevex.app.rx.SchedulerProvider;

public class PriceFragmentViewModel extends BaseViewModel<PriceState> {

  public PriceFragmentViewModel(CompositeDisposable compositeDisposable, SchedulerProvider schedulerProvider) {
    super(compositeDisposable, schedulerProvider);
  }

  public void loadPrice(int priceId, PriceParams params, LocationInfo clientLocation, String rules) {
    // The subscription joins the shared disposables container instead of being held alone.
    disposables.add(apiService
            .getPrice(priceId, clientLocation.getId(), params.services, params.car,
                    params.schedule.date, params.schedule.time, "")
            .compose(new ApiTransformer<>())
            .map(listApiResult -> {
              // The body is read only on success; on failure priceItems is null, but the check
              // below short-circuits before size() is called.
              List<PriceItem> priceItems = listApiResult.isSuccessful() ? listApiResult.body().getItems() : null;
              // An empty item list on a successful reply also yields the 1002 error state.
              if (listApiResult.isSuccessful() && priceItems.size() > 0) {
                PriceItem priceItem = priceItems.get(0);
                // The first item is used; a price of 1250000 formats with the default locale's
                // grouping, e.g. "1,250,000", then a space and a fixed unit suffix.
                return new PriceState(1001, 0, NumberFormat.getInstance().format(priceItem.getPrice()) + " \u0631\u064a\u0627\u0644", rules);
              } else
                return new PriceState(1002, ApiErrors.getErrorCode(listApiResult), "", rules);
            })
            .subscribe(result -> handleResult(result), new ErrorCallback() {
              @Override
              public void onError(Throwable e, int errorCode) {
                // Errors reported through ErrorCallback become the same 1002 state, so both
                // failure paths reach the fragment the same way.
                handleResult(new PriceState(1002, errorCode, "", rules));
              }
            })
    );
  }

  private void handleResult(PriceState result) {
    // Status alone picks the stream; the success state's errorCode of 0 is never emitted.
    if (result.status == 1002)
      errorCodes.emit(result.errorCode);
    else
      state.emit(result);
  }
}
