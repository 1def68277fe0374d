/*
 * Gives the request activity its login check: it reads the login state from the remote repository
 * on every call and caches the result in a field.
 */
package org.melmevex.app.activity.request;

import android.text.TextUtils;

import io.reactivex.disposables.CompositeDisposable;

import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.base.ViewState;

public class RequestActivityViewModel extends BaseViewModel<ViewState>
{

    private boolean loggedIn;

    public RequestActivityViewModel(CompositeDisposable disposables,
                                    org.melmevex.app.rx.SchedulerProvider schedulerProvider) {
        super(disposables, schedulerProvider);
    }

    public boolean isLoggedIn() {
        // TextUtils.equals returns false when the state is null, so a missing state counts as
        // logged out.
        this.loggedIn = TextUtils.equals("logged_in", remoteRepository.getLoginState());
        return loggedIn;
    }
}
