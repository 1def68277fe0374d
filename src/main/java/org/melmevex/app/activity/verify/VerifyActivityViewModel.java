package org.melmevex.app.activity.verify;

import android.annotation.SuppressLint;

import c.b.b.a_2;
import c.b.b.b_2;
import c.b.d.f_2;

import org.melmevex.app.network.error.ErrorCallback;
import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.entity.AuthRequest;
import org.melmevex.app.rx.SchedulerProvider;

/**
 * Passes mobile and login states from the injected service on to observers through handleState.
 */
public class VerifyActivityViewModel extends BaseViewModel<VerifyState> {

    private final BaseFragment service;

    public VerifyActivityViewModel(BaseFragment service, a_2 disposables, SchedulerProvider schedulerProvider) {
        super(disposables, schedulerProvider);
        this.service = service;
    }

    /**
     * Mobile states go through handleState, and stream errors are only logged.
     */
    public void observeMobileState() {
        disposables.a(service.getMobileState()
                .a((f_2<VerifyState>) viewState -> {
                            i.a.a_2.a("mobile state received");
                            handleState(viewState);
                        },
                        error -> {
                            i.a.a_2.a(error, "mobile state failed");
                        }));
    }


    /**
     * The result-check lint warning is suppressed, and the returned subscription is still kept in
     * disposables.
     */
    @SuppressLint("CheckResult")
    public void login(AuthRequest request) {

        b_2 loginSubscription = service.login(request)
                .a(viewState -> {
                            i.a.a_2.a("login state received= %s", viewState);
                            handleState(viewState);
                        },
                        new ErrorCallback() {
                            @Override
                            public void onError(Throwable throwable, int errorCode) {
                                i.a.a_2.a(throwable, "login failed");
                                // A login failure becomes state 1002 with its mapped error code,
                                // so it follows the same path as error states from the service.
                                handleState(VerifyState.create(1002, errorCode));
                            }
                        });

        disposables.a(loginSubscription);
    }

    /**
     * Code 1002 goes to errorCodes with its error code, and every other state goes to state, so
     * onStateChanged never receives 1002.
     */
    private void handleState(VerifyState viewState) {
        if (viewState.code == 1002) {
            errorCodes.a(viewState.errorCode);
        } else {
            state.a(viewState);
        }
    }
}
