/*
 * getAllVehicle hands the repository's vehicle-list request to the inherited forward, together
 * with allVehicleLiveData. The splash screen observes that holder through getAllVehicleLiveData to
 * get the server's answer.
 */
package com.velvelio.carfriend.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.mvvm.network.apiModel.CompaniesCarResponseObject;

import support.model.BaseViewModel;

/** The splash screen's first sync: asks the server for the whole vehicle list. */
public class SplashViewModel extends BaseViewModel {

    /**
     * Built once in the constructor by the inherited newRepository; getAllVehicle uses it on each
     * call.
     */
    public final RepoRepositoryNetwork repository;
    /**
     * Filled only through forward. The getter hands it out typed as LiveData, so observers cannot
     * set it.
     */
    private final MutableLiveData<CompaniesCarResponseObject> allVehicleLiveData = new MutableLiveData<>();

    public SplashViewModel(@NonNull Application application) {
        super(application);
        repository = newRepository();
    }

    public void getAllVehicle() {
        forward(repository.getAllVehicleList(), allVehicleLiveData);
    }

    public LiveData<CompaniesCarResponseObject> getAllVehicleLiveData() {
        return allVehicleLiveData;
    }
}
