/*
 * Holds a ServiceRepository for the service screen and passes the shared disposables and scheduler
 * provider to the base view model; it defines no methods that produce state.
 */
package org.melmevex.app.activity.service;

import io.reactivex.disposables.CompositeDisposable;

import org.melmevex.app.activity.main.ServiceRepository;
import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.rx.SchedulerProvider;

public class ServiceActivityViewModel extends BaseViewModel<ServiceState> {


    private final ServiceRepository repository;

    public ServiceActivityViewModel(ServiceRepository repository,
                                    CompositeDisposable disposables,
                                    SchedulerProvider schedulerProvider) {
        super(disposables, schedulerProvider);
        this.repository = repository;
    }

}
