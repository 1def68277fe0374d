package com.velvelio.carfriend.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;

import support.model.BaseViewModel;

/** The saved payments screen; it reads the database only. */
public class PaymentFragViewModel extends BaseViewModel {

    public PaymentFragViewModel(@NonNull Application application) {
        super(application);
    }
}
