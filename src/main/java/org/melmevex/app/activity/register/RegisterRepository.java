package org.melmevex.app.activity.register;

import android.text.TextUtils;

import javax.inject.Inject;

import io.reactivex.Observable;

import org.melmevex.app.api.ApiService;
import org.melmevex.app.api.util.ApiTransformer;
import org.melmevex.app.data.remote.RemoteRepository;
import org.melmevex.app.network.error.ApiErrors;

/**
 * Registers a phone and password (the backend sends a code to verify) and tells whether a user is
 * logged in already.
 */
public class RegisterRepository {

    private final ApiService api;
    private final RemoteRepository session;

    @Inject
    public RegisterRepository(ApiService api, RemoteRepository session) {
        this.api = api;
        this.session = session;
    }

    /** 1008 when a session is stored, else nothing. */
    public Observable<RegisterState> getLoggedInUser() {
        return TextUtils.equals("logged_in", session.getLoginState())
                ? Observable.just(RegisterState.of(1008, 0))
                : Observable.empty();
    }

    /** On success the phone is kept for the verify screen. */
    public Observable<RegisterState> register(String phone, String password) {
        return api.register(phone, password)
                .compose(new ApiTransformer<>())
                .map(response -> {
                    if (response.isSuccessful()) {
                        session.setMobile(phone);
                        return RegisterState.of(1001, 0);
                    }
                    return RegisterState.of(1002, ApiErrors.fromResponse(response));
                });
    }
}
