/*
 * Each request method forwards the repository's LiveData into its own field, and a matching getter
 * returns that field typed as LiveData, so no two requests share an observer channel.
 * Basket-scoped calls read AppPrefs.getBasketId() each time they run instead of keeping a copy, so
 * they follow the stored id if it changes. getSaleToken, payByWallet, payAtHome and checkPayment
 * take all their input from their argument. getAddresses fills an addresses field of its own,
 * apart from AddressViewModel's.
 */
package com.velvelio.carfriend.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.mvvm.network.apiModel.AddToBasketBody;
import com.velvelio.carfriend.mvvm.network.apiModel.AddressResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.BillTokenRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.CheckPaymentRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.CheckPaymentResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.DeliverTimeResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.PaymentWalletResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketTotalResponseObject;

import app.data.prefs.AppPrefs;
import support.model.BaseViewModel;

/**
 * The basket screen's requests. They act on the user's open basket (AppPrefs.getBasketId()); the
 * token the screen passes is the one the repository sends anyway. Checkout: completing the basket
 * (address and delivery time), the ordered basket's sale token, paying by wallet or at home, and
 * the payment check.
 */
public class BuyBasketViewModel extends BaseViewModel {

    public final RepoRepositoryNetwork repository;
    /**
     * Filled by getProductBasket and exposed by getProductToBasketLiveData; the getter's name does
     * not match the field's.
     */
    private final MutableLiveData<StoreBasketResponseObject> productBasket = new MutableLiveData<>();
    private final MutableLiveData<StoreBasketResponseObject> editProductBasket = new MutableLiveData<>();
    private final MutableLiveData<StoreBasketResponseObject> deleteProductFromBasket = new MutableLiveData<>();
    private final MutableLiveData<AddressResponseObject> addresses = new MutableLiveData<>();
    private final MutableLiveData<DeliverTimeResponseObject> deliverTime = new MutableLiveData<>();
    /**
     * Receives the ordered basket's total and the order's tracking code, or null when the request
     * fails.
     */
    private final MutableLiveData<StoreBasketTotalResponseObject> completeBasket = new MutableLiveData<>();
    /**
     * A successful reply carries the payment's token and order id in extra_data.
     */
    private final MutableLiveData<StoreBasketResponseObject> saleToken = new MutableLiveData<>();
    /**
     * Wallet and pay-at-home replies have the same type but separate fields, so an observer knows
     * which way of paying answered.
     */
    private final MutableLiveData<PaymentWalletResponseObject> payByWallet = new MutableLiveData<>();
    private final MutableLiveData<PaymentWalletResponseObject> payAtHome = new MutableLiveData<>();
    private final MutableLiveData<CheckPaymentResponseObject> checkPayment = new MutableLiveData<>();

    public BuyBasketViewModel(@NonNull Application application) {
        super(application);
        repository = newRepository();
    }

    /**
     * The token argument is not passed on; the basket is the one whose id AppPrefs holds now.
     */
    public void getProductBasket(String token) {
        forward(repository.getProductBasket(AppPrefs.getBasketId()), productBasket);
    }

    public void editProductBasket(String token, AddToBasketBody body) {
        forward(repository.editProductBasketSize(AppPrefs.getBasketId(), body), editProductBasket);
    }

    public void deleteProductFromBasket(String token, Integer productId) {
        forward(repository.deleteProductFromBasket(AppPrefs.getBasketId(), productId), deleteProductFromBasket);
    }

    public void getAddresses() {
        forward(repository.getAddresses(), addresses);
    }

    public void getDeliverTime(String token) {
        forward(repository.getDeliverTime(AppPrefs.getBasketId()), deliverTime);
    }

    /**
     * The body goes before the basket id, matching the repository's parameter order for this call.
     */
    public void setCompleteBasket(AddToBasketBody body) {
        forward(repository.setCompleteBasket(body, AppPrefs.getBasketId()), completeBasket);
    }

    /**
     * No basket id is passed here, unlike setCompleteBasket; the body is the only input.
     */
    public void getSaleToken(AddToBasketBody body) {
        forward(repository.getSaleToken(body), saleToken);
    }

    public void payByWallet(BillTokenRequest request) {
        forward(repository.payByWallet(request), payByWallet);
    }

    public void payAtHome(BillTokenRequest request) {
        forward(repository.payAtHome(request), payAtHome);
    }

    public void checkPayment(CheckPaymentRequest request) {
        forward(repository.checkPayment(request), checkPayment);
    }

    /**
     * Returns completeBasket, which setCompleteBasket fills; the getter's name starts with "set",
     * yet it only reads.
     */
    public LiveData<StoreBasketTotalResponseObject> setCompleteBasketLiveData() {
        return completeBasket;
    }

    public LiveData<StoreBasketResponseObject> getSaleTokenLiveData() {
        return saleToken;
    }

    public LiveData<PaymentWalletResponseObject> payByWalletLiveData() {
        return payByWallet;
    }

    public LiveData<PaymentWalletResponseObject> payAtHomeLiveData() {
        return payAtHome;
    }

    public LiveData<CheckPaymentResponseObject> checkPaymentLiveData() {
        return checkPayment;
    }

    public LiveData<StoreBasketResponseObject> getProductToBasketLiveData() {
        return productBasket;
    }

    public LiveData<StoreBasketResponseObject> editProductBasketLiveData() {
        return editProductBasket;
    }

    public LiveData<StoreBasketResponseObject> deleteProductFromBasketLiveData() {
        return deleteProductFromBasket;
    }

    public LiveData<AddressResponseObject> getAddressesLiveData() {
        return addresses;
    }

    public LiveData<DeliverTimeResponseObject> getDeliverTimeLiveData() {
        return deliverTime;
    }
}
