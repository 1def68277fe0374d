/*
 * Turns the verify screen's requests into VerifyState values. The phone comes from the stored
 * session and the code and device id from the request. When the reply is successful, its first
 * login is saved as the session.
 */
package org.melmevex.app.activity.verify;

import javax.inject.Inject;

import io.reactivex.Observable;

import org.melmevex.app.api.ApiService;
import org.melmevex.app.api.util.ApiTransformer;
import org.melmevex.app.data.AuthRequest;
import org.melmevex.app.data.remote.RemoteRepository;
import org.melmevex.app.network.error.ApiErrors;

/**
 * Verifies the registered phone with the code the backend sent to it, which logs the user in.
 */
public class VerifyRepository {

    private final ApiService api;
    private final RemoteRepository session;

    @Inject
    public VerifyRepository(ApiService api, RemoteRepository session) {
        this.api = api;
        this.session = session;
    }

    /** 1006 with the phone kept at registration. */
    public Observable<VerifyState> getMobileState() {
        // mobile is set after creation because it isn't a constructor argument; it is null if no
        // phone was ever stored.
        VerifyState state = VerifyState.create(1006, 0);
        state.mobile = session.getMobile();
        return Observable.just(state);
    }

    public Observable<VerifyState> login(AuthRequest request) {
        return api.verify(session.getMobile(), request.code, request.deviceId)
                .compose(new ApiTransformer<>())
                .map(response -> {
                    // A successful reply with a missing body or an empty data list still counts as
                    // a failure, so get(0) is reached only when the backend returned at least one
                    // login.
                    if (response.isSuccessful() && response.body() != null && !response.body().getData().isEmpty()) {
                        session.setSession(response.body().getData().get(0));
                        return VerifyState.create(1001, 0);
                    }
                    return VerifyState.create(1002, ApiErrors.fromResponse(response));
                });
    }
}
