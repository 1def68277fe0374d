package com.velvelio.carfriend.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvelio.carfriend.mvvm.network.apiModel.LocationRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.LocationResponseObject;

import support.model.BaseViewModel;

/** The map screen: the vendors within a radius of a point, nearest first. */
public class MapViewModel extends BaseViewModel {

    private final MutableLiveData<LocationResponseObject> nearVendors = new MutableLiveData<>();

    public MapViewModel(@NonNull Application application) {
        super(application);
    }

    public void getNearVendors(double latitude, double longitude, int radius) {
        forward(newRepository().getMapNearVendor(new LocationRequest(latitude, longitude, radius)), nearVendors);
    }

    public LiveData<LocationResponseObject> getNearVendorsLiveData() {
        return nearVendors;
    }
}
