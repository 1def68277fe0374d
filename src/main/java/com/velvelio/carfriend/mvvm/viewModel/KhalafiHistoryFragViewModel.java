package com.velvelio.carfriend.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;

import support.model.BaseViewModel;

/** The stored violation inquiry screen; its payments go through the API directly. */
public class KhalafiHistoryFragViewModel extends BaseViewModel {

    public KhalafiHistoryFragViewModel(@NonNull Application application) {
        super(application);
    }
}
