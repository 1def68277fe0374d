/*
 * Turns the two reset-password calls into ForgotPassState values. Each call maps the response to a
 * success or error state and swaps a stream failure for a server-error state. handleError then
 * routes type 1002 to errorCodes and every other type to state.
 */
package org.melmevex.app.activity.forgotpass;

import io.reactivex.disposables.CompositeDisposable;

import org.melmevex.app.R;
import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.model.LoginData;
import org.melmevex.app.network.error.ApiErrors;
import org.melmevex.app.rx.SchedulerProvider;

public class ForgotPassActivityViewModel extends BaseViewModel<ForgotPassState> {

    public ForgotPassActivityViewModel(CompositeDisposable disposables, SchedulerProvider schedulerProvider) {
        super(disposables, schedulerProvider);
    }

    public void requestToken(String mobile)
    {
        // A 200 response yields tokenSent, and any other code yields an error built from that
        // response.
        disposables.add(repository.requestResetToken(mobile)
                .map(response -> {
                    if (response.code() == 200)
                    {
                        return ForgotPassState.tokenSent();
                    }

                    return ForgotPassState.error(ApiErrors.fromResponse(response));
                })
                .onErrorReturnItem(ForgotPassState.error(R.string.error_server))
                .subscribe(result -> {
                    handleError(result);
                }));
    }

    public void resetPassword(String mobile,String password,String token)
    {
        disposables.add(
                repository.resetPassword(mobile,password,token,"1")
                .map(response -> {
                    // Success needs a 200 code, a non-null body and at least one data entry, so a
                    // 200 with an empty list counts as an error. The first entry is saved before
                    // the success state is returned, so the session exists when the activity
                    // reacts.
                    if (response.code() == 200 && response.body() != null && response.body().getData().size() > 0)
                    {
                        saveLoginSession(response.body().getData().get(0));
                        return ForgotPassState.passwordChanged();
                    }

                    return ForgotPassState.error(ApiErrors.fromResponse(response));
                }).onErrorReturnItem(ForgotPassState.error(R.string.error_server))
                  .subscribe(result -> handleError(result)));

    }

    /**
     * Storing the token, user id, mobile and login marker means a successful reset also signs the
     * user in.
     */
    private void saveLoginSession(LoginData loginData)
    {
        remoteRepository.setToken(loginData.getToken());
        remoteRepository.setUserId(loginData.getUserId());
        remoteRepository.setMobile(loginData.getMobile());
        remoteRepository.setLoginState("logged_in");
    }

    private void handleError(ForgotPassState result)
    {
        if (result.type == 1002)
            errorCodes.setValue(result.errorCode);
        else
            state.setValue(result);
    }
}
