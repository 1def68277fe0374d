package org.melmevex.app.activity.request;

import android.text.TextUtils;

import org.melmevex.app.base.BaseViewModel;

public class RequestActivityViewModel extends BaseViewModel<ViewState>
{

    private boolean loggedIn;

    public RequestActivityViewModel(c.b.b.a_2 disposables,
                                    org.melmevex.app.rx.SchedulerProvider schedulerProvider) {
        super(disposables, schedulerProvider);
    }

    /**
     * True only when the stored state equals "logged_in". Null or any other value counts as logged
     * out.
     */
    public boolean isLoggedIn() {
        this.loggedIn = TextUtils.equals("logged_in", remoteRepository.loginState().get());
        return loggedIn;
    }
}
