/*
 * Each deleteProductBasket call hands the repository's delete request for one basket id to the
 * inherited forward, together with the deleteProductBasket holder. The screen reads the outcome by
 * observing deleteProductBasketLiveData.
 */
package com.velvelio.carfriend.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketResponseObject;

import support.model.BaseViewModel;

/** The order status screen's request: deletes the paid basket. */
public class PaymentStatusViewModel extends BaseViewModel {

    /**
     * Built once in the constructor by the inherited newRepository and reused for each delete.
     */
    public final RepoRepositoryNetwork repository;
    /**
     * Only forward is given it to fill. The getter exposes it typed as LiveData, so the screen can
     * observe it but not set it.
     */
    private final MutableLiveData<StoreBasketResponseObject> deleteProductBasket = new MutableLiveData<>();

    public PaymentStatusViewModel(@NonNull Application application) {
        super(application);
        repository = newRepository();
    }

    public void deleteProductBasket(int basketId) {
        forward(repository.deleteProductBasket(basketId), deleteProductBasket);
    }

    public LiveData<StoreBasketResponseObject> deleteProductBasketLiveData() {
        return deleteProductBasket;
    }
}
