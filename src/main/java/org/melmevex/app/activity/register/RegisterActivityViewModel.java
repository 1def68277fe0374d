package org.melmevex.app.activity.register;

import c.b.b.a_2;
import c.b.b.b_2;
import c.b.d.f_2;

import org.melmevex.app.api.callback.ErrorCallback;
import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.data.AuthRequest;
import org.melmevex.app.scheduler.SchedulerProvider;

public class RegisterActivityViewModel extends BaseViewModel<RegisterState> {

    private final RegisterRepository repository5;

    public RegisterActivityViewModel(RegisterRepository repository5, a_2 disposables, SchedulerProvider schedulers) {
        super(disposables, schedulers);
        this.repository5 = repository5;
    }

    public void loadData() {
        // Any state from getLoggedInUser goes through handleState. Errors are only logged, so
        // nothing is shown to the user on failure.
        b_2 disposable = repository5.getLoggedInUser().a((f_2<RegisterState>) state -> {
            i.a.a_2.a("get  user logged in failed");
            handleState(state);
        },      e -> i.a.a_2.a(e, "getting user login failed"));
        disposables.a(disposable);
    }

    public void register(AuthRequest authRequest) {
        b_2 disposable = repository5.register(authRequest.phone, authRequest.password)
                .a(state -> {
                    i.a.a_2.a("state received from registring= %s", state);
                    handleState(state);
                }, new ErrorCallback() {
                    @Override
                    public void onError(Throwable throwable, int errorMessage) {
                        i.a.a_2.a(throwable);
                        // Failures become a 1002 state carrying errorMessage, which handleState
                        // sends to messages.
                        handleState(RegisterState.of(1002, errorMessage));
                    }
                });
        disposables.a(disposable);
    }

    /**
     * Only non-1002 states reach renderState, so it never has to handle failures.
     */
    private void handleState(RegisterState state) {
        // 1002 marks a failed request
        if (state.status == 1002)
            messages.a(state.message);
        else
            states.a(state);
    }

}
