/*
 * setPricingVehicle asks a new repository for the VIN's price and forwards the reply into price,
 * which getPriceLiveData exposes. No repository is kept between calls.
 */
package com.velvelio.carfriend.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvelio.carfriend.mvvm.network.apiModel.VehiclePriceBody;
import com.velvelio.carfriend.mvvm.network.apiModel.VehiclePriceResponseObject;

import support.model.BaseViewModel;

/** Car pricing: the server prices the user's vehicle by its VIN. */
public class CarPricingViewModel extends BaseViewModel {

    private final MutableLiveData<VehiclePriceResponseObject> price = new MutableLiveData<>();

    public CarPricingViewModel(@NonNull Application application) {
        super(application);
    }

    public void setPricingVehicle(String vin) {
        // The body is a new VehiclePriceBody with no members, so the VIN is the only input that
        // changes.
        forward(newRepository().setPricingVehicle(vin, new VehiclePriceBody()), price);
    }

    public LiveData<VehiclePriceResponseObject> getPriceLiveData() {
        return price;
    }
}
