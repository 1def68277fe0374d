package com.velvelio.carfriend.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;

import support.model.BaseViewModel;

/** The violation print sheet; it reads the database only. */
public class PrintVioViewModel extends BaseViewModel {

    public PrintVioViewModel(@NonNull Application application) {
        super(application);
    }
}
