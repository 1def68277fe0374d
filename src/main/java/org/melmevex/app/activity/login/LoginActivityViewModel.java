/*
 * Sends a login request through its LoginRepository and splits the outcome. A type 1001 result
 * becomes the new state, which makes the activity finish. Any other result publishes only its
 * error code.
 */
package org.melmevex.app.activity.login;

import io.reactivex.disposables.CompositeDisposable;

import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.data.AuthRequest;
import org.melmevex.app.rx.SchedulerProvider;

public class LoginActivityViewModel extends BaseViewModel<LoginState> {

    private final LoginRepository repository;

    public LoginActivityViewModel(LoginRepository repository, CompositeDisposable disposables, SchedulerProvider schedulerProvider) {
        super(disposables, schedulerProvider);
        this.repository = repository;
    }

    public void login(AuthRequest request)
    {
        // Only mobile, password and deviceId are taken from the request.
        disposables.add(repository.login(request.mobile,request.password,request.deviceId)
                        .subscribe(result -> {
                            handleLoginResult(result);
                        }));
    }

    private void handleLoginResult(LoginState result)
    {
        if (result.type == 1001)
            state.setValue(result);
        else
            errorCodes.setValue(result.errorCode);
    }
}
