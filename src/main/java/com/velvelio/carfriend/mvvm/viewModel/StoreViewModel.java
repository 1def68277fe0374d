/*
 * Each public request method pairs one repository call with its own MutableLiveData, hands both to
 * the inherited forward, and has a matching getter that the screen observes. The holders are kept
 * apart even where they share a type, so a search answer never shows up in the category list. This
 * class does not chain addProductBasket and addProductToBasket: the basket id for the second call
 * must come from the caller.
 */
package com.velvelio.carfriend.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.mvvm.network.apiModel.AddProductBody;
import com.velvelio.carfriend.mvvm.network.apiModel.AddToBasketBody;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicDetailResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketListResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StorePageResponseObject;

import support.model.BaseViewModel;

/**
 * The store's requests: its page, search, a category's products, liked products and likes, the
 * user's orders, and putting a product into the basket (opening a basket first when there is none).
 */
public class StoreViewModel extends BaseViewModel {

    /**
     * Created once by the inherited newRepository in the constructor and shared by all eight
     * requests.
     */
    public final RepoRepositoryNetwork repository;
    private final MutableLiveData<StorePageResponseObject> storePage = new MutableLiveData<>();
    /**
     * searchProducts, categoryProducts, likeProducts and like all hold a
     * DynamicDetailResponseObject. Each has its own holder so that one request's answer cannot
     * overwrite another's.
     */
    private final MutableLiveData<DynamicDetailResponseObject> searchProducts = new MutableLiveData<>();
    private final MutableLiveData<DynamicDetailResponseObject> categoryProducts = new MutableLiveData<>();
    private final MutableLiveData<DynamicDetailResponseObject> likeProducts = new MutableLiveData<>();
    /**
     * The like request and the dislike request both land here, so an observer cannot tell from
     * this holder alone which one was sent.
     */
    private final MutableLiveData<DynamicDetailResponseObject> like = new MutableLiveData<>();
    private final MutableLiveData<StoreBasketListResponseObject> orders = new MutableLiveData<>();
    /**
     * Receives the answer to opening a basket; addProductToBasket takes the basket id from its
     * caller, not from here.
     */
    private final MutableLiveData<StoreBasketResponseObject> newBasket = new MutableLiveData<>();
    private final MutableLiveData<StoreBasketResponseObject> productToBasket = new MutableLiveData<>();

    public StoreViewModel(@NonNull Application application) {
        super(application);
        repository = newRepository();
    }

    public void getStorePage() {
        forward(repository.getStorePage(), storePage);
    }

    public void setSearchProduct(String keyword, int categoryId) {
        forward(repository.setSearchProduct(keyword, categoryId), searchProducts);
    }

    /**
     * categoryId is a boxed Integer here, unlike the int in setSearchProduct, and is passed on to
     * the repository unchanged, along with the page number.
     */
    public void getStorePostCategories(Integer categoryId, int page) {
        forward(repository.getStorePostCategories(categoryId, page), categoryProducts);
    }

    public void getLikeProducts() {
        forward(repository.getLikeProducts(), likeProducts);
    }

    public void setLikeProduct(Integer productId, boolean liked) {
        // The flag picks the request. For example, setLikeProduct(5, true) sends the like request
        // for product 5, and setLikeProduct(5, false) sends the dislike request; either answer
        // goes into like.
        forward(liked ? repository.setLikeProduct(productId) : repository.setDislikeProduct(productId), like);
    }

    public void getBasketList() {
        forward(repository.getBasketList(), orders);
    }

    public void addProductBasket() {
        // Sends a newly constructed AddProductBody with whatever values its constructor gives it.
        forward(repository.addProductBasket(new AddProductBody()), newBasket);
    }

    public void addProductToBasket(Integer basketId, AddToBasketBody body) {
        // The basket id must name an existing basket. The caller supplies it, for example from an
        // earlier addProductBasket answer.
        forward(repository.addProductToBasket(basketId, body), productToBasket);
    }

    public LiveData<StorePageResponseObject> getStorePageLiveData() {
        return storePage;
    }

    public LiveData<DynamicDetailResponseObject> getSearchProductLiveData() {
        return searchProducts;
    }

    public LiveData<DynamicDetailResponseObject> getStorePostCategoriesLiveData() {
        return categoryProducts;
    }

    public LiveData<DynamicDetailResponseObject> getLikeProductsLiveData() {
        return likeProducts;
    }

    public LiveData<DynamicDetailResponseObject> getLikeLiveData() {
        return like;
    }

    public LiveData<StoreBasketListResponseObject> getBasketListLiveData() {
        return orders;
    }

    public LiveData<StoreBasketResponseObject> addProductBasketLiveData() {
        return newBasket;
    }

    public LiveData<StoreBasketResponseObject> addProductToBasketLiveData() {
        return productToBasket;
    }
}
