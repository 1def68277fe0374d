/*
 * Builds whichever screen view model the framework asks for by comparing the requested class
 * against a fixed chain of exact classes. Every call makes a fresh CompositeDisposable and passes
 * it, with the shared SchedulerProvider, into the new model's constructor. Some models also get
 * the repository for their screen. After construction, every model is given remoteRepository,
 * repository and apiService through setRepositories. The factory keeps only its injected
 * dependencies, so calls share no state except those objects. A class outside the chain ends in
 * IllegalArgumentException.
 */
package org.melmevex.app.di.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.melmevex.app.activity.forgotpass.ForgotPassActivityViewModel;
import org.melmevex.app.activity.login.LoginActivityViewModel;
import org.melmevex.app.activity.login.LoginRepository;
import org.melmevex.app.activity.main.MainActivityViewModel;
import org.melmevex.app.activity.main.ServiceRepository;
import org.melmevex.app.activity.price.PriceActivityViewModel;
import org.melmevex.app.activity.price.PriceRepository;
import org.melmevex.app.activity.register.RegisterActivityViewModel;
import org.melmevex.app.activity.register.RegisterRepository;
import org.melmevex.app.activity.request.RequestActivityViewModel;
import org.melmevex.app.activity.request.stepfragments.locationtime.LocationTimeFragmentViewModel;
import org.melmevex.app.activity.request.stepfragments.price.PriceFragmentViewModel;
import org.melmevex.app.activity.request.stepfragments.purchase.PurchaseFragmentViewModel;
import org.melmevex.app.activity.request.stepfragments.selectvehicle.SelectVehicleFragmentViewModel;
import org.melmevex.app.activity.service.ServiceActivityViewModel;
import org.melmevex.app.activity.servicereport.ServiceReportActivityViewModel;
import org.melmevex.app.activity.verify.VerifyActivityViewModel;
import org.melmevex.app.activity.verify.VerifyRepository;
import org.melmevex.app.api.ApiService;
import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.data.remote.RemoteRepository;
import org.melmevex.app.data.repository.Repository;
import org.melmevex.app.rx.SchedulerProvider;

/**
 * Makes the screens' view models, each with its own CompositeDisposable (cleared with it), and
 * hands them the session store and the backend.
 */
public class ViewModelFactory implements ViewModelProvider.Factory {

    /**
     * These nine are assigned once by the injected constructor and reused for every model.
     * remoteRepository, repository, apiService and schedulers reach every model. The other five go
     * only to the branches that name them; serviceRepository, for example, goes to the main and
     * service screens.
     */
    private final RemoteRepository remoteRepository;
    private final Repository repository;
    private final ApiService apiService;
    private final SchedulerProvider schedulers;
    private final ServiceRepository serviceRepository;
    private final LoginRepository loginRepository;
    private final RegisterRepository registerRepository;
    private final VerifyRepository verifyRepository;
    private final PriceRepository priceRepository;

    /**
     * The injector supplies all nine arguments. Nothing is checked here, so a null argument passes
     * straight through to the models that receive it.
     */
    @Inject
    public ViewModelFactory(RemoteRepository remoteRepository, Repository repository, ApiService apiService,
                            SchedulerProvider schedulers, ServiceRepository serviceRepository,
                            LoginRepository loginRepository, RegisterRepository registerRepository,
                            VerifyRepository verifyRepository, PriceRepository priceRepository) {
        this.remoteRepository = remoteRepository;
        this.repository = repository;
        this.apiService = apiService;
        this.schedulers = schedulers;
        this.serviceRepository = serviceRepository;
        this.loginRepository = loginRepository;
        this.registerRepository = registerRepository;
        this.verifyRepository = verifyRepository;
        this.priceRepository = priceRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // This is made before the class is matched. For an unknown class the disposable is simply
        // dropped when the method throws, and no model ever sees it.
        CompositeDisposable disposables = new CompositeDisposable();
        // The variable is typed as the shared base class so that the single setRepositories call
        // after the chain works for whichever branch ran.
        BaseViewModel<?> viewModel;
        // The == comparison on Class objects matches only the exact class, so a subclass of a
        // listed model falls to the final else and throws. For example,
        // MainActivityViewModel.class yields a new MainActivityViewModel built with
        // serviceRepository, disposables and schedulers.
        if (modelClass == MainActivityViewModel.class)
            viewModel = new MainActivityViewModel(serviceRepository, disposables, schedulers);
        else if (modelClass == RequestActivityViewModel.class)
            viewModel = new RequestActivityViewModel(disposables, schedulers);
        else if (modelClass == SelectVehicleFragmentViewModel.class)
            viewModel = new SelectVehicleFragmentViewModel(disposables, schedulers);
        else if (modelClass == LocationTimeFragmentViewModel.class)
            viewModel = new LocationTimeFragmentViewModel(disposables, schedulers);
        else if (modelClass == PriceFragmentViewModel.class)
            viewModel = new PriceFragmentViewModel(disposables, schedulers);
        else if (modelClass == PurchaseFragmentViewModel.class)
            viewModel = new PurchaseFragmentViewModel(disposables, schedulers);
        else if (modelClass == RegisterActivityViewModel.class)
            viewModel = new RegisterActivityViewModel(registerRepository, disposables, schedulers);
        else if (modelClass == VerifyActivityViewModel.class)
            viewModel = new VerifyActivityViewModel(verifyRepository, disposables, schedulers);
        else if (modelClass == LoginActivityViewModel.class)
            viewModel = new LoginActivityViewModel(loginRepository, disposables, schedulers);
        else if (modelClass == ForgotPassActivityViewModel.class)
            viewModel = new ForgotPassActivityViewModel(disposables, schedulers);
        else if (modelClass == ServiceReportActivityViewModel.class)
            viewModel = new ServiceReportActivityViewModel(disposables, schedulers);
        else if (modelClass == ServiceActivityViewModel.class)
            viewModel = new ServiceActivityViewModel(serviceRepository, disposables, schedulers);
        else if (modelClass == PriceActivityViewModel.class)
            viewModel = new PriceActivityViewModel(priceRepository, disposables, schedulers);
        else
            throw new IllegalArgumentException("no view model " + modelClass);
        // This runs only after the constructor has returned, so anything a model's constructor
        // does happens before these three objects are handed over by this call.
        viewModel.setRepositories(remoteRepository, repository, apiService);
        // The runtime cast succeeds because the branch that ran built an instance of exactly
        // modelClass.
        return modelClass.cast(viewModel);
    }
}
