/*
 * Connects VerifyRepository to the verify screen. It subscribes to the repository's mobile state
 * stream, and to one login call per request, and passes every resulting VerifyState through
 * handleState. The subscriptions are added to the shared disposables passed to the base view
 * model. Login failures become a 1002 state carrying the callback's error code, while mobile state
 * failures are only logged.
 */
package org.melmevex.app.activity.verify;

import android.annotation.SuppressLint;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.melmevex.app.network.error.ErrorCallback;
import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.data.AuthRequest;
import org.melmevex.app.rx.SchedulerProvider;

import timber.log.Timber;

public class VerifyActivityViewModel extends BaseViewModel<VerifyState> {

    private final VerifyRepository service;

    public VerifyActivityViewModel(VerifyRepository service, CompositeDisposable disposables, SchedulerProvider schedulerProvider) {
        super(disposables, schedulerProvider);
        this.service = service;
    }

    public void observeMobileState() {
        // Added to disposables so the subscription ends when they are cleared.
        disposables.add(service.getMobileState()
                .subscribe((Consumer<VerifyState>) viewState -> {
                            Timber.d("mobile state received");
                            handleState(viewState);
                        },
                        error -> {
                            // No state is emitted on failure, so the screen's mobile label stays
                            // unchanged.
                            Timber.e(error, "mobile state failed");
                        }));
    }


    @SuppressLint("CheckResult")
    public void login(AuthRequest request) {

        // Each call starts a separate login subscription; earlier calls still in progress are not
        // cancelled.
        Disposable loginSubscription = service.login(request)
                .subscribe(viewState -> {
                            Timber.d("login state received= %s", viewState);
                            handleState(viewState);
                        },
                        new ErrorCallback() {
                            @Override
                            public void onError(Throwable throwable, int errorCode) {
                                Timber.e(throwable, "login failed");
                                // Turns the failure into a 1002 state so that handleState sends
                                // its error code to errorCodes.
                                handleState(VerifyState.create(1002, errorCode));
                            }
                        });

        disposables.add(loginSubscription);
    }

    /**
     * Code 1002 goes to errorCodes with its error code, and every other state goes to state, so
     * renderState never receives 1002.
     */
    private void handleState(VerifyState viewState) {
        if (viewState.code == 1002) {
            errorCodes.emit(viewState.errorCode);
        } else {
            state.emit(viewState);
        }
    }
}
