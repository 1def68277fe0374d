/*
 * Loads the service list from ServiceRepository on the io scheduler and sends each resulting
 * ServiceState either to the error stream or to the state stream. A 1006 state is also cached in
 * services, so getService can map a clicked list position back to a model. The subscription is
 * kept in the disposables shared through BaseViewModel.
 */
package org.melmevex.app.activity.main;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.model.ServiceModel;
import org.melmevex.app.network.error.ErrorCallback;
import org.melmevex.app.rx.SchedulerProvider;

import timber.log.Timber;

public class MainActivityViewModel extends BaseViewModel<ServiceState> {

    private final ServiceRepository repository;
    private List<ServiceModel> services;

    public MainActivityViewModel(ServiceRepository repository, CompositeDisposable disposable, SchedulerProvider schedulers) {
        super(disposable, schedulers);
        this.repository = repository;
    }

    public void loadData() {
        // doOnNext runs before the subscriber for each item, so services is already cached when
        // handleState emits the same state.
        Disposable disposable = repository.getServices()
                .subscribeOn(schedulers.io())
                .doOnNext((Consumer<ServiceState>) state -> {
                    if (state.status == 1006) {
                        services = state.services;
                    }
                })
                .subscribe(state -> {
                    Timber.d("state received from all services= %s", state);
                    handleState(state);
                }, new ErrorCallback() {
                    @Override
                    public void onError(Throwable throwable, int errorMessage) {
                        Timber.e(throwable, "getting all services failed");
                        // A failure becomes a 1002 state, so it takes the same route as a failed
                        // status and ends in errorCodes with the message id.
                        handleState(ServiceState.of(1002, errorMessage));
                    }
                });

        disposables.add(disposable);
    }

    private void handleState(ServiceState state) {
        // 1002 marks a failed request
        if (state.status == 1002)
            errorCodes.emit(state.message);
        else
            this.state.emit(state);
    }


     /**
      * Returns null while nothing is loaded or when position is at or past the end; with 5
      * services, getService(4) gives the last one and getService(5) gives null.
      */
     public ServiceModel getService(int position) {
        return services != null && services.size() > position ? services.get(position) : null;
   }

}
