package com.velvelio.carfriend.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;

import support.model.BaseViewModel;

/** The vehicle inquiry tools screen; its tools have their own screens. */
public class KhalafiViewModel extends BaseViewModel {

    public KhalafiViewModel(@NonNull Application application) {
        super(application);
    }
}
