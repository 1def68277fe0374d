/*
 * getViolations builds the request from the barcode and the device's ANDROID_ID, sends it through
 * a new repository, and forwards the reply into violations for getViolationsLiveData.
 */
package com.velvelio.carfriend.mvvm.viewModel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvelio.carfriend.mvvm.network.apiModel.CarFineResponseObject;

import support.model.BaseViewModel;

/** The violation inquiry screen: asks the server for the unpaid fines of a vehicle card's barcode. */
public class KhalafiFragViewModel extends BaseViewModel {

    private final MutableLiveData<CarFineResponseObject> violations = new MutableLiveData<>();

    public KhalafiFragViewModel(@NonNull Application application) {
        super(application);
    }

    @SuppressLint("HardwareIds")
    public void getViolations(String barcode) {
        // Reads the device's ANDROID_ID from secure settings; the SuppressLint above silences the
        // HardwareIds lint warning for this read.
        String androidId = Settings.Secure.getString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The barcode goes in as the first argument and the device id as the second, with null for
        // the last two.
        forward(newRepository().getSetViolations(barcode, androidId, null, null), violations);
    }

    public LiveData<CarFineResponseObject> getViolationsLiveData() {
        return violations;
    }
}
