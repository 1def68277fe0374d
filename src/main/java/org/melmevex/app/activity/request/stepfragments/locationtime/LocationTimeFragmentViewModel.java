/*
 * Loads saved addresses and available dates in two independent requests. Each success builds a
 * state from both cached lists, so a list that has not arrived yet is null in that state. Every
 * state goes through handleResult to the fragment.
 */
package org.melmevex.app.activity.request.stepfragments.locationtime;

import android.text.TextUtils;

import java.util.List;

import org.melmevex.app.R;
import io.reactivex.disposables.CompositeDisposable;

import org.melmevex.app.api.util.ApiTransformer;
import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.model.DateOption;
import org.melmevex.app.network.error.ApiErrors;

public class LocationTimeFragmentViewModel extends BaseViewModel<ViewState> {

    /**
     * Holds the address list, placeholder included, despite its name.
     */
    private List<String> timeOptions;
    private List<DateOption> dateOptions;
    private boolean loggedIn;

    public LocationTimeFragmentViewModel(CompositeDisposable disposables,
                                         org.melmevex.app.rx.SchedulerProvider schedulerProvider) {
        super(disposables, schedulerProvider);
    }

    public boolean isLoggedIn() {
        this.loggedIn = TextUtils.equals("logged_in", remoteRepository.getLoginState());
        return loggedIn;
    }

    public void loadAddresses() {
        this.disposables.add(apiService.getUserAddresses(this.remoteRepository.getUserId())
                .map(res -> {
                    if (res.isSuccessful()) {
                        timeOptions = res.body().getData();
                        // The placeholder at position 0 is why the fragment only takes spinner
                        // positions above 0 as addresses.
                        timeOptions.add(0, "لطفا انتخاب کنید");
                        return ViewState.success(timeOptions, dateOptions);
                    }

                    return ViewState.error(ApiErrors.parse(res));
                })
                .onErrorReturn(error -> ViewState.error(R.string.error_server))
                .subscribe(state -> handleResult(state)));
    }

    private void handleResult(ViewState state) {
        // States with status 1002 go to errorCodes instead of state, so renderState never
        // receives them.
        if (state.status == 1002)
            errorCodes.emit(state.message);
        else
            this.state.emit(state);
    }

    public void loadDates() {
        this.disposables.add(apiService.getAvailableDates()
                .map(res -> {
                    if (res.isSuccessful()) {
                        dateOptions = res.body().getData();
                        // If addresses arrived first, their state carried null dates; this state
                        // carries both lists, so renderState sets the address spinner again along
                        // with the dates.
                        return ViewState.success(timeOptions, dateOptions);
                    }

                    return ViewState.error(ApiErrors.parse(res));
                })
                .compose(new ApiTransformer<>())
                .onErrorReturn(error -> ViewState.error(R.string.error_server))
                .subscribe(state -> this.handleResult(state)));
    }
}
