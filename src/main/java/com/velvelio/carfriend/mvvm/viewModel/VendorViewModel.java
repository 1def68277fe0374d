/*
 * getNearVendors packs a point and a radius into a LocationRequest and hands the repository's map
 * request to the inherited forward, together with the nearVendors holder. The vendor list and the
 * map observe that holder through getNearVendorsLiveData.
 */
package com.velvelio.carfriend.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.mvvm.network.apiModel.LocationRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.LocationResponseObject;

import support.model.BaseViewModel;

/** The vendor list's and the map's request: the vendors within a radius (km) of a point, nearest first. */
public class VendorViewModel extends BaseViewModel {

    /**
     * Made once in the constructor by the inherited newRepository and used on each getNearVendors
     * call.
     */
    public final RepoRepositoryNetwork repository;
    /**
     * Filled only through forward. The getter returns it typed as LiveData, so observers cannot
     * set it.
     */
    private final MutableLiveData<LocationResponseObject> nearVendors = new MutableLiveData<>();

    public VendorViewModel(@NonNull Application application) {
        super(application);
        repository = newRepository();
    }

    public void getNearVendors(double latitude, double longitude, int radius) {
        // The three arguments go into the request in the same order. For example,
        // getNearVendors(35.7, 51.4, 5) asks for vendors within radius 5 of latitude 35.7,
        // longitude 51.4.
        forward(repository.getMapNearVendor(new LocationRequest(latitude, longitude, radius)), nearVendors);
    }

    public LiveData<LocationResponseObject> getNearVendorsLiveData() {
        return nearVendors;
    }
}
