package org.melmevex.app.activity.price;

import io.reactivex.disposables.CompositeDisposable;

import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.rx.SchedulerProvider;

/**
 * View model for PriceActivity; it keeps the repository alongside the shared disposables and
 * schedulers.
 */
public class PriceActivityViewModel extends BaseViewModel<PriceState> {

    private final PriceRepository repository;

    public PriceActivityViewModel(PriceRepository repository, CompositeDisposable disposables,
                            SchedulerProvider schedulers) {
        super(disposables, schedulers);
        this.repository = repository;
    }
}
