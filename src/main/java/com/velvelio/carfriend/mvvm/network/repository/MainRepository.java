/*
 * The view models make these calls on a RepoRepositoryNetwork they get from newRepository(). Every
 * call is asynchronous: the caller either observes the returned LiveData itself, as
 * ContentViewModel does, or forwards it into a LiveData it owns, as the other view models do. A
 * failure reaches observers as null or, for some reply types, as an object whose status is a
 * made-up "failed_<code>" or "error". Observers therefore test the reply and its status before
 * reading data.
 */
package com.velvelio.carfriend.mvvm.network.repository;

import androidx.lifecycle.LiveData;

import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.database.model.CompanyModel_Save;
import com.velvelio.carfriend.database.model.UserModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.mvvm.network.apiModel.AddProductBody;
import com.velvelio.carfriend.mvvm.network.apiModel.AddToBasketBody;
import com.velvelio.carfriend.mvvm.network.apiModel.AddressResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.AvarezResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.BillTokenRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.CarFineBody;
import com.velvelio.carfriend.mvvm.network.apiModel.CarFineResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.CheckPaymentRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.CheckPaymentResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.CompaniesCarResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.CompanyResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.DeliverTimeResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicDetailResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.DynamicResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.ExtraResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.GeneralResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.InvoiceResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.IranCitiesResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.LocationRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.LocationResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.MainRequestBody;
import com.velvelio.carfriend.mvvm.network.apiModel.PaymentNewResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.PaymentResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.PaymentWalletResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.ProvinceResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.PushNotifBody;
import com.velvelio.carfriend.mvvm.network.apiModel.SetApiTokenObject;
import com.velvelio.carfriend.mvvm.network.apiModel.SetAvarezObject;
import com.velvelio.carfriend.mvvm.network.apiModel.SetViolationObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketInvoiceResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketListResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketTotalResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StorePageResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.UserResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.VehiclePriceBody;
import com.velvelio.carfriend.mvvm.network.apiModel.VehiclePriceResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.VehicleResponseObject;

import okhttp3.MultipartBody;

/**
 * The car app's backend calls. Each returns at once a LiveData that gets the reply (or the
 * failure object, or null) once the request has finished.
 */
public interface MainRepository {

    /**
     * AddressViewModel routes this reply into the same LiveData as getAddresses, because the reply
     * carries the whole list.
     */
    LiveData<AddressResponseObject> addAddress(AddressModel_Save addressModel_save);

    /**
     * Takes no basket id, unlike addProductToBasket, which names the basket in its first argument.
     */
    LiveData<StoreBasketResponseObject> addProductBasket(AddProductBody addProductBody);

    LiveData<StoreBasketResponseObject> addProductToBasket(Integer basketId, AddToBasketBody addToBasketBody);

    LiveData<DynamicDetailResponseObject> addSeen(Integer seenId);

    LiveData<DynamicDetailResponseObject> addSeenProduct(Integer id);

    LiveData<VehicleResponseObject> addVehicle(Integer companyId, VehicleModel_Save vehicleModel_save);

    /**
     * The vehicle's data goes as a multipart body; MainViewModel forwards the reply into
     * addVehicleToShop.
     */
    LiveData<DynamicDetailResponseObject> addVehicleToShop(Integer vehicleId, MultipartBody multipartBody);

    LiveData<GeneralResponseObject> changePass(MainRequestBody mainRequestBody);

    /**
     * The last checkout call in BuyBasketViewModel, after paying by wallet or at home.
     */
    LiveData<CheckPaymentResponseObject> checkPayment(CheckPaymentRequest checkPaymentRequest);

    LiveData<PaymentNewResponseObject> confirmPayment(BillTokenRequest billTokenRequest);

    LiveData<AddressResponseObject> deleteAddress(Integer id);

    /**
     * Takes only a basket id; deleteProductFromBasket also names the product to remove.
     */
    LiveData<StoreBasketResponseObject> deleteProductBasket(Integer basketId);

    LiveData<StoreBasketResponseObject> deleteProductFromBasket(Integer basketId, Integer productId);

    LiveData<VehicleResponseObject> deleteVehicle(Integer vehicleId);

    /**
     * AddressViewModel passes address.getId() as id, so the address has to carry the id the server
     * gave it.
     */
    LiveData<AddressResponseObject> editAddress(Integer id, AddressModel_Save addressModel_save);

    /**
     * BuyBasketViewModel passes the id that AppPrefs.getBasketId() holds at call time, together
     * with the body.
     */
    LiveData<StoreBasketResponseObject> editProductBasketSize(Integer basketId, AddToBasketBody addToBasketBody);

    LiveData<VehicleResponseObject> editVehicle(Integer vehicleId, VehicleModel_Save vehicleModel_save);

    LiveData<GeneralResponseObject> forgetPass(MainRequestBody mainRequestBody);

    LiveData<AddressResponseObject> getAddresses();

    LiveData<CompanyResponseObject> getAllCarCompany();

    LiveData<CompaniesCarResponseObject> getAllVehicleList();

    /**
     * Takes the same three strings as getSetAvarez but answers SetAvarezObject, which no caller
     * reads.
     */
    LiveData<SetAvarezObject> getAvarez(String androidId, String type, String token);

    LiveData<StoreBasketInvoiceResponseObject> getBasketInvoice(Integer basketId);

    LiveData<StoreBasketListResponseObject> getBasketList();

    /**
     * The reply's data is a list of Token objects, each carrying the string the payment gateway is
     * opened with.
     */
    LiveData<PaymentResponseObject> getBillToken(BillTokenRequest billTokenRequest);

    /**
     * ContentViewModel saves a successful reply to the database and builds the category trees from
     * it. When the reply is missing or not "success", it reads the stored categories instead.
     */
    LiveData<DynamicResponseObject> getCategories();

    LiveData<CompaniesCarResponseObject> getCompaniesCar(String companyId);

    LiveData<DeliverTimeResponseObject> getDeliverTime(Integer basketId);

    LiveData<InvoiceResponseObject> getInvoiceTagList();

    LiveData<IranCitiesResponseObject> getIranCities();

    LiveData<DynamicDetailResponseObject> getLikeProducts();

    /**
     * MainViewModel packs latitude, longitude and radius into the LocationRequest.
     */
    LiveData<LocationResponseObject> getMapNearVendor(LocationRequest locationRequest);

    /**
     * Pages count from 1: ContentViewModel asks for page 1 to get a category's first posts.
     */
    LiveData<DynamicDetailResponseObject> getPostCategories(Integer id, Integer page);

    /**
     * MainViewModel passes the id its caller gives; BuyBasketViewModel passes
     * AppPrefs.getBasketId().
     */
    LiveData<StoreBasketResponseObject> getProductBasket(Integer basketId);

    /**
     * Callers read only status from this reply.
     */
    LiveData<ProvinceResponseObject> getProvinces();

    /**
     * Carries no basket id. The reply's extra_data.token and extra_data.orderId carry the
     * payment's token and order id.
     */
    LiveData<StoreBasketResponseObject> getSaleToken(AddToBasketBody addToBasketBody);

    LiveData<AvarezResponseObject> getSetAvarez(String androidId, String type, String token);

    LiveData<AvarezResponseObject> getSetTehranBill(String androidId, String type, String token);

    /**
     * KhalafiFragViewModel passes the card's barcode first and the device's ANDROID_ID second,
     * with null for uid and cartName.
     */
    LiveData<CarFineResponseObject> getSetViolations(String type, String token, String uid, String cartName);

    LiveData<DynamicDetailResponseObject> getSinglePost(Integer id);

    LiveData<DynamicDetailResponseObject> getSingleProduct(Integer id);

    LiveData<DynamicResponseObject> getStoreCategories();

    LiveData<StorePageResponseObject> getStorePage();

    /**
     * ContentViewModel asks for page 1 and hands an empty list to its callback when the reply is
     * missing or not "success".
     */
    LiveData<DynamicDetailResponseObject> getStorePostCategories(Integer categoryId, Integer page);

    LiveData<DynamicDetailResponseObject> getStoreSingleProduct(Integer id);

    LiveData<SetApiTokenObject> getToken(String url);

    LiveData<UserResponseObject> getUserProfile();

    LiveData<VehicleResponseObject> getUserVehicles();

    /**
     * Takes a vehicle id and answers CompaniesCarResponseObject; CarPricingViewModel prices by VIN
     * through setPricingVehicle instead.
     */
    LiveData<CompaniesCarResponseObject> getVehiclePrice(Integer vehicleId);

    LiveData<ExtraResponseObject> getVersionControl();

    /**
     * Answers SetViolationObject, which no caller reads; KhalafiFragViewModel uses
     * getSetViolations.
     */
    LiveData<SetViolationObject> getViolations(String imeiNum, String urlNum, String getDate);

    LiveData<GeneralResponseObject> loginUser(MainRequestBody mainRequestBody);

    LiveData<GeneralResponseObject> loginUserByPass(MainRequestBody mainRequestBody);

    /**
     * Takes the same BillTokenRequest type as getBillToken, confirmPayment and payByWallet.
     */
    LiveData<PaymentWalletResponseObject> payAtHome(BillTokenRequest billTokenRequest);

    LiveData<PaymentWalletResponseObject> payByWallet(BillTokenRequest billTokenRequest);

    LiveData<GeneralResponseObject> registerUser(MainRequestBody mainRequestBody);

    LiveData<CompanyModel_Save> sendPushNotif(String string, String string2, PushNotifBody pushNotifBody);

    /**
     * The body comes first and the basket id second, the reverse of the other basket calls. The
     * reply is null on a failure.
     */
    LiveData<StoreBasketTotalResponseObject> setCompleteBasket(AddToBasketBody addToBasketBody, Integer basketId);

    LiveData<DynamicDetailResponseObject> setDislikeProduct(Integer productId);

    LiveData<DynamicDetailResponseObject> setLikeProduct(Integer productId);

    /**
     * CarPricingViewModel always sends a new VehiclePriceBody with no members, so only the VIN
     * varies between requests.
     */
    LiveData<VehiclePriceResponseObject> setPricingVehicle(String vin, VehiclePriceBody vehiclePriceBody);

    LiveData<DynamicDetailResponseObject> setSearchProduct(String keyword, Integer categoryId);

    /**
     * One overload sends the profile as a UserModel_Save and the next sends it as a multipart
     * body; both answer UserResponseObject.
     */
    LiveData<UserResponseObject> setUserProfile(UserModel_Save userModel_save);

    LiveData<UserResponseObject> setUserProfile(MultipartBody multipartBody);
}
