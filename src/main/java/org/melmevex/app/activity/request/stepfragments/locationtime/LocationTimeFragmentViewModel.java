package org.melmevex.app.activity.request.stepfragments.locationtime;

import android.text.TextUtils;

import java.util.List;

import org.melmevex.app.R;
import org.melmevex.app.api.util.ApiErrors;
import org.melmevex.app.api.util.ApiTransformer;
import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.model.DateOption;

/**
 * Both loads emit a state carrying both lists as last stored. Whichever call finishes second
 * delivers addresses and dates together.
 */
public class LocationTimeFragmentViewModel extends BaseViewModel<ViewState> {

    private List<String> timeOptions;
    private List<DateOption> dateOptions;
    private boolean loggedIn;

    public LocationTimeFragmentViewModel(c.b.b.a_2 disposables,
                                         org.melmevex.app.rx.SchedulerProvider schedulerProvider) {
        super(disposables, schedulerProvider);
    }

    public boolean isLoggedIn() {
        this.loggedIn = TextUtils.equals("logged_in", remoteRepository.loginState().get());
        return loggedIn;
    }

    public void loadAddresses() {
        // The fragment calls this only for logged-in users.
        this.disposables.a(apiService.getUserAddresses(this.remoteRepository.userInfo().userId().value())
                .b(res -> {
                    if (res.c()) {
                        timeOptions = res.d().getData();
                        // The placeholder is inserted at index 0 of the response list itself. The
                        // fragment treats position 0 as no choice.
                        timeOptions.add(0, "لطفا انتخاب کنید");
                        return ViewState.success(timeOptions, dateOptions);
                    }

                    return ViewState.error(ApiErrors.parse(res));
                })
                .c(error -> ViewState.error(R.string.error_server))
                .b(state -> handleResult(state)));
    }

    private void handleResult(ViewState state) {
        // States with status 1002 go to errorMessage instead of viewState, so renderState never
        // receives them.
        if (state.status == 1002)
            errorMessage.a(state.message);
        else
            viewState.a(state);
    }

    public void loadDates() {
        this.disposables.a(apiService.getAvailableDates()
                .b(res -> {
                    if (res.c()) {
                        dateOptions = res.d().getData();
                        return ViewState.success(timeOptions, dateOptions);
                    }

                    return ViewState.error(ApiErrors.parse(res));
                })
                .a(new ApiTransformer<>())
                .c(error -> ViewState.error(R.string.error_server))
                .b(state -> this.handleResult(state)));
    }
}
