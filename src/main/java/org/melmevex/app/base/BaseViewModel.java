/*
 * Base view model holding what each screen's view model shares: a container for its subscriptions,
 * a scheduler provider, and two relays. The relays carry screen states and error-resource codes
 * out to the observing activity. The repositories and API service are not constructor arguments
 * and stay null until setRepositories is called. When the view model is cleared, the subscriptions
 * added to the container are disposed.
 */
package org.melmevex.app.base;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

import org.melmevex.app.api.ApiService;
import org.melmevex.app.data.remote.RemoteRepository;
import org.melmevex.app.data.repository.Repository;
import org.melmevex.app.livedata.ObservableRelay;
import org.melmevex.app.rx.SchedulerProvider;

public class BaseViewModel<S extends ViewState> extends ViewModel
{
    protected final CompositeDisposable disposables;
    protected final SchedulerProvider     schedulers;

    protected final ObservableRelay<Integer>         errorCodes;
    protected final ObservableRelay<S> state;
    /**
     * The session store and the backend, handed over by setRepositories.
     */
    protected RemoteRepository remoteRepository;
    protected Repository repository;
    protected ApiService apiService;

    public BaseViewModel(CompositeDisposable disposables, SchedulerProvider schedulers) {
        this.disposables = disposables;
        this.schedulers = schedulers;
        this.errorCodes = new ObservableRelay<>();
        this.state = new ObservableRelay<>();
    }

    /**
     * Must be called before any subclass code that reads these three fields.
     */
    public void setRepositories(RemoteRepository remoteRepository, Repository repository, ApiService apiService) {
        this.remoteRepository = remoteRepository;
        this.repository = repository;
        this.apiService = apiService;
    }

    public ObservableRelay<Integer> getErrorCodes() {
        return errorCodes;
    }

    public  ObservableRelay<S> getState() {
        return state;
    }

    @Override
    protected void onCleared() {
        // After dispose the container disposes anything added to it at once, so work started after
        // clearing does not stay alive.
        disposables.dispose();
        disposables.clear();
        super.onCleared();
    }
}
