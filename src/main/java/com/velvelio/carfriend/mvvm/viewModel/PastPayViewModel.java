/*
 * Each getProductBasket call hands the repository's request for one basket id to the inherited
 * forward, together with the productBasket holder. The screen observes that same holder through
 * getProductBasketLiveData.
 */
package com.velvelio.carfriend.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketResponseObject;

import support.model.BaseViewModel;

/** The past order screen's request: the products of one of the user's baskets. */
public class PastPayViewModel extends BaseViewModel {

    /**
     * Built once in the constructor by the inherited newRepository and reused for every request.
     */
    public final RepoRepositoryNetwork repository;
    /**
     * Only forward is given it to fill. The getter returns it typed as LiveData, so observers get
     * no setter.
     */
    private final MutableLiveData<StoreBasketResponseObject> productBasket = new MutableLiveData<>();

    public PastPayViewModel(@NonNull Application application) {
        super(application);
        repository = newRepository();
    }

    public void getProductBasket(int basketId) {
        forward(repository.getProductBasket(basketId), productBasket);
    }

    public LiveData<StoreBasketResponseObject> getProductBasketLiveData() {
        return productBasket;
    }
}
