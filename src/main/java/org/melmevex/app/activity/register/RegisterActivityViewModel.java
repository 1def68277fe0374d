/*
 * Turns repository results into RegisterState emissions for RegisterActivity. loadData asks for a
 * logged-in user and register sends phone and password. Both pass through handleState, which sends
 * 1002 messages to errorCodes and every other state to state. Subscriptions are kept in the shared
 * disposables.
 */
package org.melmevex.app.activity.register;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.data.AuthRequest;
import org.melmevex.app.network.error.ErrorCallback;
import org.melmevex.app.rx.SchedulerProvider;

import timber.log.Timber;

public class RegisterActivityViewModel extends BaseViewModel<RegisterState> {

    private final RegisterRepository repository;

    public RegisterActivityViewModel(RegisterRepository repository, CompositeDisposable disposables, SchedulerProvider schedulers) {
        super(disposables, schedulers);
        this.repository = repository;
    }

    public void loadData() {
        // No subscribeOn is applied here, so the work runs on whatever scheduler the repository
        // stream uses. Errors are only logged, so a failure emits no state and the screen stays on
        // registration.
        Disposable disposable = repository.getLoggedInUser().subscribe((Consumer<RegisterState>) state -> {
            Timber.d("get  user logged in failed");
            handleState(state);
        },      e -> Timber.e(e, "getting user login failed"));
        disposables.add(disposable);
    }

    public void register(AuthRequest authRequest) {
        // Each call makes a separate subscription, so two submits send two requests.
        Disposable disposable = repository.register(authRequest.phone, authRequest.password)
                .subscribe(state -> {
                    Timber.d("state received from registring= %s", state);
                    handleState(state);
                }, new ErrorCallback() {
                    @Override
                    public void onError(Throwable throwable, int errorMessage) {
                        Timber.e(throwable);
                        // Failures become a 1002 state carrying errorMessage, which handleState
                        // sends to errorCodes.
                        handleState(RegisterState.of(1002, errorMessage));
                    }
                });
        disposables.add(disposable);
    }

    /**
     * RegisterState.of(1002, m) puts m on errorCodes, while a 1001 state goes to state and
     * RegisterActivity opens verification.
     */
    private void handleState(RegisterState state) {
        // 1002 marks a failed request
        if (state.status == 1002)
            errorCodes.emit(state.message);
        else
            this.state.emit(state);
    }

}
