/*
 * Fetches the service list and maps the reply to a ServiceState: 1006 with the items when
 * successful with a body, else 1002 with an ApiErrors code.
 */
package org.melmevex.app.activity.main;

import javax.inject.Inject;

import io.reactivex.Observable;

import org.melmevex.app.api.ApiService;
import org.melmevex.app.api.util.ApiTransformer;
import org.melmevex.app.network.error.ApiErrors;

/**
 * The services that can be requested, from the backend.
 */
public class ServiceRepository {

    private final ApiService api;

    @Inject
    public ServiceRepository(ApiService api) {
        this.api = api;
    }

    public Observable<ServiceState> getServices() {
        // Unlike the login chain, no onErrorReturn is added here, so thrown errors reach
        // subscribers through onError.
        return api.getServices()
                .compose(new ApiTransformer<>())
                .map(response -> response.isSuccessful() && response.body() != null
                        ? ServiceState.loaded(response.body().getItems())
                        : ServiceState.of(1002, ApiErrors.fromResponse(response)));
    }
}
