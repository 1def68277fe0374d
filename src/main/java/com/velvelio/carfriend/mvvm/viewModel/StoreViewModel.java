package com.velvelio.carfriend.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicDetailResponseObject;

import support.model.BaseViewModel;

/** The store's request that the main screen starts: the liked products. */
public class StoreViewModel extends BaseViewModel {

    public final RepoRepositoryNetwork repository;
    private final MutableLiveData<DynamicDetailResponseObject> likeProducts = new MutableLiveData<>();

    public StoreViewModel(@NonNull Application application) {
        super(application);
        repository = newRepository();
    }

    public void getLikeProducts() {
        forward(repository.getLikeProducts(), likeProducts);
    }

    public LiveData<DynamicDetailResponseObject> getLikeProductsLiveData() {
        return likeProducts;
    }
}
