package org.melmevex.app.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import c.b.b.a_2;

import org.melmevex.app.data.remote.RemoteRepository;
import org.melmevex.app.data.repository.Repository;
import org.melmevex.app.livedata.ObservableRelay;
import org.melmevex.app.scheduler.SchedulerProvider;

/**
 * Base for view models that publish one state stream and a separate stream of error codes.
 */
public class BaseViewModel<S extends ViewState> extends ViewModel
{
    protected final a_2              disposables;
    protected final SchedulerProvider     schedulers;

    protected final ObservableRelay<Integer>         errorCodes;
    protected final MutableLiveData<S> state;
    /**
     * Neither repository is set here; each stays null unless a subclass assigns it.
     */
    protected RemoteRepository remoteRepository;
    protected Repository repository;

    public BaseViewModel(a_2 disposables, SchedulerProvider schedulers) {
        this.disposables = disposables;
        this.schedulers = schedulers;
        this.errorCodes = new ObservableRelay<>();
        // state starts with no value, so observers receive nothing until a subclass sets one.
        this.state = new MutableLiveData<>();
    }

    public ObservableRelay<Integer> getErrorCodes() {
        return errorCodes;
    }

    public  MutableLiveData<S> getState() {
        return state;
    }

    @Override
    protected void onCleared() {
        // Releases what disposables holds when the view model is cleared, before the framework's
        // own cleanup.
        disposables.dispose();
        disposables.b();
        super.onCleared();
    }
}
