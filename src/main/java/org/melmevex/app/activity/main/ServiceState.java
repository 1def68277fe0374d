/*
 * An immutable result of a service fetch, built only through its two factories: loaded fixes
 * status 1006 and message 0, while of takes both and leaves services null.
 */
package org.melmevex.app.activity.main;

import java.util.List;

import org.melmevex.app.base.ViewState;
import org.melmevex.app.model.ServiceModel;

/**
 * 1006: the services arrived; 1002: failed, message is the string resource to show.
 */
public class ServiceState implements ViewState {
    public final int status;
    public final int message;
    public final List<ServiceModel> services;

    private ServiceState(int status, int message, List<ServiceModel> services) {
        this.status = status;
        this.message = message;
        this.services = services;
    }

    /**
     * Read services only when status is 1006; here it is null.
     */
    public static ServiceState of(int status, int message) {
        return new ServiceState(status, message, null);
    }

    public static ServiceState loaded(List<ServiceModel> services) {
        return new ServiceState(1006, 0, services);
    }
}
