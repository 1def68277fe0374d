/*
 * Keeps one RepoRepositoryNetwork, built by newRepository() in the constructor, for its whole
 * life. It has fourteen MutableLiveData fields, one per request method. Each request method
 * forwards the repository's LiveData into its field, and the matching getter returns that field
 * typed as LiveData, so screens get no setter. Requests are independent: none of them reads
 * another's field or result.
 */
package com.velvelio.carfriend.mvvm.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicDetailResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.ExtraResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.InvoiceResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.LocationRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.LocationResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.UserResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.VehicleResponseObject;

import okhttp3.MultipartBody;
import support.model.BaseViewModel;

/**
 * The main screen's requests. Each request method asks the server and hands the reply to the
 * LiveData of its getter, which stays the same for the life of the view model, so observers
 * registered once see every reply.
 */
public class MainViewModel extends BaseViewModel {

    public final RepoRepositoryNetwork repository;

    private final MutableLiveData<ExtraResponseObject> versionControl = new MutableLiveData<>();
    private final MutableLiveData<DynamicResponseObject> categories = new MutableLiveData<>();
    private final MutableLiveData<DynamicResponseObject> storeCategories = new MutableLiveData<>();
    /**
     * Every page lands in this one field, so loading page 2 after page 1 replaces the value; a
     * screen that wants all pages has to collect them itself.
     */
    private final MutableLiveData<DynamicDetailResponseObject> postCategories = new MutableLiveData<>();
    private final MutableLiveData<DynamicDetailResponseObject> singlePost = new MutableLiveData<>();
    private final MutableLiveData<DynamicDetailResponseObject> singleProduct = new MutableLiveData<>();
    private final MutableLiveData<DynamicDetailResponseObject> addVehicleToShop = new MutableLiveData<>();
    /**
     * Filled by getProductBasket and exposed by getProductToBasketLiveData.
     */
    private final MutableLiveData<StoreBasketResponseObject> productToBasket = new MutableLiveData<>();
    private final MutableLiveData<LocationResponseObject> nearVendor = new MutableLiveData<>();
    private final MutableLiveData<UserResponseObject> userProfile = new MutableLiveData<>();
    private final MutableLiveData<VehicleResponseObject> userVehicles = new MutableLiveData<>();
    private final MutableLiveData<VehicleResponseObject> addVehicle = new MutableLiveData<>();
    private final MutableLiveData<VehicleResponseObject> deleteVehicle = new MutableLiveData<>();
    /**
     * Filled from the repository's getInvoiceTagList by getFactorTitle.
     */
    private final MutableLiveData<InvoiceResponseObject> factorTitle = new MutableLiveData<>();

    public MainViewModel(@NonNull Application application) {
        super(application);
        repository = newRepository();
    }

    public void getVersionControl() {
        forward(repository.getVersionControl(), versionControl);
    }

    public void getCategories() {
        forward(repository.getCategories(), categories);
    }

    public void getStoreCategories() {
        forward(repository.getStoreCategories(), storeCategories);
    }

    /**
     * The int page is boxed to Integer for the repository; pages count from 1.
     */
    public void getPostCategories(Integer id, int page) {
        forward(repository.getPostCategories(id, page), postCategories);
    }

    public void getSinglePost(int id) {
        forward(repository.getSinglePost(id), singlePost);
    }

    public void getSingleProduct(int id) {
        forward(repository.getSingleProduct(id), singleProduct);
    }

    public void addVehicleToShop(Integer vehicleId, MultipartBody body) {
        forward(repository.addVehicleToShop(vehicleId, body), addVehicleToShop);
    }

    /**
     * The basket id comes from the caller here, whereas BuyBasketViewModel reads it from AppPrefs.
     */
    public void getProductBasket(Integer basketId) {
        forward(repository.getProductBasket(basketId), productToBasket);
    }

    /**
     * For example, getNearVendors(10.5, 20.25, 3) sends one LocationRequest with latitude 10.5,
     * longitude 20.25 and radius 3.
     */
    public void getNearVendors(double latitude, double longitude, int radius) {
        forward(repository.getMapNearVendor(new LocationRequest(latitude, longitude, radius)), nearVendor);
    }

    public void getUserProfile() {
        forward(repository.getUserProfile(), userProfile);
    }

    public void getUserVehicles() {
        forward(repository.getUserVehicles(), userVehicles);
    }

    /**
     * The first argument goes into the repository's companyId parameter; the reply is the added
     * vehicle in VehicleResponseObject.data.
     */
    public void addVehicle(Integer vehicleId, VehicleModel_Save vehicle) {
        forward(repository.addVehicle(vehicleId, vehicle), addVehicle);
    }

    public void deleteVehicle(Integer vehicleId) {
        forward(repository.deleteVehicle(vehicleId), deleteVehicle);
    }

    /**
     * The request is the repository's getInvoiceTagList; its reply goes into factorTitle.
     */
    public void getFactorTitle() {
        forward(repository.getInvoiceTagList(), factorTitle);
    }

    /**
     * Each getter from here on returns its field without starting a request, so a screen has to
     * call the matching request method to get a value.
     */
    public LiveData<ExtraResponseObject> getVersionControlLiveData() {
        return versionControl;
    }

    public LiveData<DynamicResponseObject> getCategoriesLiveData() {
        return categories;
    }

    public LiveData<DynamicResponseObject> getStoreCategoriesLiveData() {
        return storeCategories;
    }

    public LiveData<DynamicDetailResponseObject> getPostCategoriesLiveData() {
        return postCategories;
    }

    public LiveData<DynamicDetailResponseObject> getSinglePostLiveData() {
        return singlePost;
    }

    public LiveData<DynamicDetailResponseObject> getSingleProductLiveData() {
        return singleProduct;
    }

    public LiveData<DynamicDetailResponseObject> addVehicleToShopLiveData() {
        return addVehicleToShop;
    }

    public LiveData<StoreBasketResponseObject> getProductToBasketLiveData() {
        return productToBasket;
    }

    public LiveData<LocationResponseObject> getNearVendorLiveData() {
        return nearVendor;
    }

    public LiveData<UserResponseObject> getUserProfileLiveData() {
        return userProfile;
    }

    public LiveData<VehicleResponseObject> getUserVehiclesLiveData() {
        return userVehicles;
    }

    public LiveData<VehicleResponseObject> addVehicleLiveData() {
        return addVehicle;
    }

    public LiveData<VehicleResponseObject> deleteVehicleLiveData() {
        return deleteVehicle;
    }

    public LiveData<InvoiceResponseObject> getFactorTitleLiveData() {
        return factorTitle;
    }
}
