/*
 * Calls the login endpoint, maps every outcome to one LoginState, and on success saves the first
 * returned record as the session before emitting 1001.
 */
package org.melmevex.app.activity.login;

import javax.inject.Inject;

import io.reactivex.Observable;

import org.melmevex.app.api.ApiService;
import org.melmevex.app.api.util.ApiTransformer;
import org.melmevex.app.data.remote.RemoteRepository;
import org.melmevex.app.network.error.ApiErrors;
import org.melmevex.app.network.error.ErrorMapper;

/**
 * Logs in with phone and password and stores the session; failures come as states, never as
 * errors.
 */
public class LoginRepository {

    private final ApiService api;
    private final RemoteRepository session;

    @Inject
    public LoginRepository(ApiService api, RemoteRepository session) {
        this.api = api;
        this.session = session;
    }

    public Observable<LoginState> login(String mobile, String password, String deviceId) {
        return api.login(mobile, password, deviceId)
                .compose(new ApiTransformer<>())
                .map(response -> {
                    // Success needs a successful response, a body and at least one data item; an
                    // empty list falls through to 1002 with the code ApiErrors derives from the
                    // response.
                    if (response.isSuccessful() && response.body() != null && !response.body().getData().isEmpty()) {
                        session.setSession(response.body().getData().get(0));
                        return new LoginState(1001, 0);
                    }
                    return new LoginState(1002, ApiErrors.fromResponse(response));
                })
                .onErrorReturn(throwable -> new LoginState(1002, ErrorMapper.fromThrowable(throwable)));
    }
}
