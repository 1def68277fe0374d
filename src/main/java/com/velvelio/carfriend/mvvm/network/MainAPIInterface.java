/*
 * Declares the Retrofit endpoints the app calls. Retrofit turns each method into an HTTP request:
 * @Path arguments fill the path placeholders, @Query arguments build the query string, and the
 * @Body argument becomes the JSON or multipart body. Each method returns an unexecuted Call that
 * the caller must execute or enqueue. Authenticated and anonymous versions of one endpoint appear
 * as overloads that differ only in whether an Authorization parameter exists. After the first POST
 * to store/basket, the basket requests are addressed by a basketId path segment.
 */
package com.velvelio.carfriend.mvvm.network;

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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The car app's backend API (Retrofit). Paths are relative to the base URL, which ends in
 * "api/v1/". "Authorization" carries "Bearer <token>"; every call but the external inquiry service's
 * and the push sender's also sends the app's flag header ("0").
 */
public interface MainAPIInterface {

    /**
     * POSTs the whole AddressModel_Save as JSON; the same model type comes back in the reply's
     * data list.
     */
    @POST("addresses")
    Call<AddressResponseObject> addAddress(@Body AddressModel_Save addressModel_save, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Posts an AddProductBody to the basket collection itself, with no basketId, unlike the basket
     * calls that follow.
     */
    @POST("store/basket")
    Call<StoreBasketResponseObject> addProductBasket(@Body AddProductBody addProductBody, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * basketId fills the {basketId} segment, e.g. 12 gives store/basket/12/products; the product
     * and count travel in the body.
     */
    @POST("store/basket/{basketId}/products")
    Call<StoreBasketResponseObject> addProductToBasket(@Path("basketId") Integer basketId, @Body AddToBasketBody addToBasketBody, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Records a view of post id with the user's token; the overload below records it without one.
     */
    @POST("posts/{id}/seen")
    Call<DynamicDetailResponseObject> addSeen(@Path("id") Integer id, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Same path as the overload above, but with no Authorization parameter, so only the flag
     * header goes with the request.
     */
    @POST("posts/{id}/seen")
    Call<DynamicDetailResponseObject> addSeen(@Path("id") Integer id, @Header("X-App-Flag") String flag);

    /**
     * Product counterpart of addSeen, under store/products rather than posts.
     */
    @POST("store/products/{id}/seen")
    Call<DynamicDetailResponseObject> addSeenProduct(@Path("id") Integer id, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Anonymous overload of addSeenProduct; it differs only by lacking the Authorization
     * parameter.
     */
    @POST("store/products/{id}/seen")
    Call<DynamicDetailResponseObject> addSeenProduct(@Path("id") Integer id, @Header("X-App-Flag") String flag);

    /**
     * The vehicleId path segment and the VehicleModel_Save JSON body together describe the vehicle
     * to add.
     */
    @POST("user/vehicles/{vehicleId}")
    Call<VehicleResponseObject> addVehicle(@Path("vehicleId") Integer vehicleId, @Body VehicleModel_Save vehicleModel_save, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * A MultipartBody is itself an OkHttp request body, so Retrofit sends it unconverted, with its
     * own multipart content type and boundary.
     */
    @POST("user/vehicles/{vehicleId}/shop")
    Call<DynamicDetailResponseObject> addVehicleToShop(@Path("vehicleId") Integer vehicleId, @Body MultipartBody multipartBody, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Anonymous: no Authorization parameter, only the flag header.
     */
    @POST("auth/change-password")
    Call<GeneralResponseObject> changePass(@Body MainRequestBody mainRequestBody, @Header("X-App-Flag") String flag);

    /**
     * Sent with the user's token; the CheckPaymentRequest body names the order id and payment
     * token to look up.
     */
    @POST("payments/check")
    Call<CheckPaymentResponseObject> checkPayment(@Body CheckPaymentRequest checkPaymentRequest, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Reuses BillTokenRequest as its body, the same type that getBillToken, payAtHome and
     * payByWallet send.
     */
    @POST("payments/confirm")
    Call<PaymentNewResponseObject> confirmPayment(@Body BillTokenRequest billTokenRequest, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * id fills {id}; none of the DELETE requests here carries a body.
     */
    @DELETE("addresses/{id}")
    Call<AddressResponseObject> deleteAddress(@Path("id") Integer id, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Deletes the whole basket; deleteProductFromBasket removes only one product from it.
     */
    @DELETE("store/basket/{basketId}")
    Call<StoreBasketResponseObject> deleteProductBasket(@Path("basketId") Integer basketId, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Two path parameters: basketId 12 and productId 7 give store/basket/12/products/7.
     */
    @DELETE("store/basket/{basketId}/products/{productId}")
    Call<StoreBasketResponseObject> deleteProductFromBasket(@Path("basketId") Integer basketId, @Path("productId") Integer productId, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Addresses the same user/vehicles/{vehicleId} resource that addVehicle POSTs to and
     * editVehicle PUTs.
     */
    @DELETE("user/vehicles/{vehicleId}")
    Call<VehicleResponseObject> deleteVehicle(@Path("vehicleId") Integer vehicleId, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * PUT to the same addresses/{id} resource that deleteAddress removes, with the edited model as
     * the body.
     */
    @PUT("addresses/{id}")
    Call<AddressResponseObject> editAddress(@Path("id") Integer id, @Body AddressModel_Save addressModel_save, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Uses PUT on the same products path that addProductToBasket POSTs to; the AddToBasketBody
     * carries the product and count.
     */
    @PUT("store/basket/{basketId}/products")
    Call<StoreBasketResponseObject> editProductBasketSize(@Path("basketId") Integer basketId, @Body AddToBasketBody addToBasketBody, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * PUT counterpart of addVehicle, on the same path.
     */
    @PUT("user/vehicles/{vehicleId}")
    Call<VehicleResponseObject> editVehicle(@Path("vehicleId") Integer vehicleId, @Body VehicleModel_Save vehicleModel_save, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Anonymous like changePass; both post a MainRequestBody.
     */
    @POST("auth/forget-password")
    Call<GeneralResponseObject> forgetPass(@Body MainRequestBody mainRequestBody, @Header("X-App-Flag") String flag);

    /**
     * Takes no path or query values; only the two headers go with the GET.
     */
    @GET("addresses")
    Call<AddressResponseObject> getAddresses(@Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Public list: only the flag header is sent.
     */
    @GET("companies")
    Call<CompanyResponseObject> getAllCarCompany(@Header("X-App-Flag") String flag);

    /**
     * Returns the same reply type as getCompaniesCar, but is not limited to one company.
     */
    @GET("vehicles")
    Call<CompaniesCarResponseObject> getAllVehicleList(@Header("X-App-Flag") String flag);

    /**
     * Legacy inquiry: every input travels as a query parameter, and neither Authorization nor the
     * flag header is sent. Retrofit leaves out any query parameter whose argument is null.
     */
    @GET("inquiry/avarez-legacy")
    Call<SetAvarezObject> getAvarez(@Query("android_id") String androidId, @Query("type") String type, @Query("token") String token, @Query("service_id") String serviceId, @Query("service_key") String serviceKey);

    /**
     * Invoice of one basket, addressed by the same basketId as the other basket calls.
     */
    @GET("store/basket/{basketId}/invoice")
    Call<StoreBasketInvoiceResponseObject> getBasketInvoice(@Path("basketId") Integer basketId, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * type goes in the query string; a null type drops the parameter, and the GET goes to
     * store/baskets with no query.
     */
    @GET("store/baskets")
    Call<StoreBasketListResponseObject> getBasketList(@Query("type") String type, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Posts the bill, order and pay ids of a BillTokenRequest, with the user's token, to obtain a
     * payment token.
     */
    @POST("payments/bill-token")
    Call<PaymentResponseObject> getBillToken(@Body BillTokenRequest billTokenRequest, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Content categories, fetched without a token; getStoreCategories is the store's list and
     * sends one.
     */
    @GET("categories")
    Call<DynamicResponseObject> getCategories(@Header("X-App-Flag") String flag);

    /**
     * companyId is a String here, while other ids are Integers; Retrofit turns either into text
     * for the path.
     */
    @GET("companies/{companyId}/vehicles")
    Call<CompaniesCarResponseObject> getCompaniesCar(@Path("companyId") String companyId, @Header("X-App-Flag") String flag);

    /**
     * The basket's id selects which delivery slots come back, as a list of strings.
     */
    @GET("store/basket/{basketId}/deliver-times")
    Call<DeliverTimeResponseObject> getDeliverTime(@Path("basketId") Integer basketId, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    @GET("invoice-tags")
    Call<InvoiceResponseObject> getInvoiceTagList(@Header("X-App-Flag") String flag);

    @GET("cities")
    Call<IranCitiesResponseObject> getIranCities(@Header("X-App-Flag") String flag);

    /**
     * Sent with the user's token, unlike the public post and product lookups.
     */
    @GET("store/products/liked")
    Call<DynamicDetailResponseObject> getLikeProducts(@Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * The point and radius go as a JSON LocationRequest body in a POST, not as query parameters.
     */
    @POST("vendors/near")
    Call<LocationResponseObject> getMapNearVendor(@Body LocationRequest locationRequest, @Header("X-App-Flag") String flag);

    /**
     * page is a query parameter: id 3 and page 2 give categories/3/posts?page=2, and a null page
     * is left out.
     */
    @GET("categories/{id}/posts")
    Call<DynamicDetailResponseObject> getPostCategories(@Path("id") Integer id, @Query("page") Integer page, @Header("X-App-Flag") String flag);

    @GET("store/basket/{basketId}")
    Call<StoreBasketResponseObject> getProductBasket(@Path("basketId") Integer basketId, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    @GET("provinces")
    Call<ProvinceResponseObject> getProvinces(@Header("X-App-Flag") String flag);

    /**
     * Posts to the fixed path store/basket/sale-token, which has no basketId segment.
     */
    @POST("store/basket/sale-token")
    Call<StoreBasketResponseObject> getSaleToken(@Body AddToBasketBody addToBasketBody, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Sends a CarFineBody as JSON with the token and flag, unlike the query-based getAvarez.
     */
    @POST("inquiry/avarez")
    Call<AvarezResponseObject> getSetAvarez(@Body CarFineBody carFineBody, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Same body and reply type as getSetAvarez; only the path differs.
     */
    @POST("inquiry/tehran-bill")
    Call<AvarezResponseObject> getSetTehranBill(@Body CarFineBody carFineBody, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Same CarFineBody as the two inquiries above, but the reply is a CarFineResponseObject.
     */
    @POST("inquiry/violations")
    Call<CarFineResponseObject> getSetViolations(@Body CarFineBody carFineBody, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Public lookup of one post; no token is sent.
     */
    @GET("posts/{id}")
    Call<DynamicDetailResponseObject> getSinglePost(@Path("id") Integer id, @Header("X-App-Flag") String flag);

    /**
     * Under products/, not store/products/ as in getStoreSingleProduct, and sent without a token.
     */
    @GET("products/{id}")
    Call<DynamicDetailResponseObject> getSingleProduct(@Path("id") Integer id, @Header("X-App-Flag") String flag);

    @GET("store/categories")
    Call<DynamicResponseObject> getStoreCategories(@Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Anonymous overload of getStorePage.
     */
    @GET("store/page")
    Call<StorePageResponseObject> getStorePage(@Header("X-App-Flag") String flag);

    /**
     * Authenticated overload; same path and reply type as the one above.
     */
    @GET("store/page")
    Call<StorePageResponseObject> getStorePage(@Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Retrofit matches parameters by annotation, not position, so the header can come first:
     * categoryId 5 and page 1 give store/categories/5/products?page=1.
     */
    @GET("store/categories/{categoryId}/products")
    Call<DynamicDetailResponseObject> getStorePostCategories(@Header("Authorization") String auth, @Path("categoryId") Integer categoryId, @Query("page") Integer page, @Header("X-App-Flag") String flag);

    /**
     * Authorization comes before the path id here; the annotation, not the position, decides each
     * argument's role.
     */
    @GET("store/products/{id}")
    Call<DynamicDetailResponseObject> getStoreSingleProduct(@Header("Authorization") String auth, @Path("id") Integer id, @Header("X-App-Flag") String flag);

    @FormUrlEncoded
    @POST
    Call<SetApiTokenObject> getToken(@Url String url, @Field("username") String username, @Field("password") String password, @Field("grant_type") String grantType, @Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    /**
     * Reads the profile in the same UserResponseObject that both setUserProfile overloads return.
     */
    @GET("user/profile")
    Call<UserResponseObject> getUserProfile(@Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Lists the user's vehicles in the same reply type that addVehicle, editVehicle and
     * deleteVehicle return.
     */
    @GET("user/vehicles")
    Call<VehicleResponseObject> getUserVehicles(@Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Reuses CompaniesCarResponseObject; each CarModel's Long price field can carry the price.
     */
    @GET("vehicles/{vehicleId}/price")
    Call<CompaniesCarResponseObject> getVehiclePrice(@Path("vehicleId") Integer vehicleId, @Header("X-App-Flag") String flag);

    /**
     * Fetched with the flag header only, no token.
     */
    @GET("version-control")
    Call<ExtraResponseObject> getVersionControl(@Header("X-App-Flag") String flag);

    /**
     * Legacy like getAvarez: query parameters only, with no Authorization or flag header.
     */
    @GET("inquiry/violations-legacy")
    Call<SetViolationObject> getViolations(@Query("imei") String imeiNum, @Query("url") String urlNum, @Query("date") String date, @Query("service_id") String serviceId, @Query("service_key") String serviceKey);

    /**
     * loginUser and loginUserByPass post the same MainRequestBody type; only the path differs.
     */
    @POST("auth/login")
    Call<GeneralResponseObject> loginUser(@Body MainRequestBody mainRequestBody, @Header("X-App-Flag") String flag);

    @POST("auth/login-password")
    Call<GeneralResponseObject> loginUserByPass(@Body MainRequestBody mainRequestBody, @Header("X-App-Flag") String flag);

    /**
     * payAtHome and payByWallet share their body and reply types and differ only in path.
     */
    @POST("payments/at-home")
    Call<PaymentWalletResponseObject> payAtHome(@Body BillTokenRequest billTokenRequest, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    @POST("payments/wallet")
    Call<PaymentWalletResponseObject> payByWallet(@Body BillTokenRequest billTokenRequest, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Anonymous like the sign-in calls; no Authorization parameter.
     */
    @POST("auth/register")
    Call<GeneralResponseObject> registerUser(@Body MainRequestBody mainRequestBody, @Header("X-App-Flag") String flag);

    /**
     * The caller passes its own Content-Type header, which Retrofit applies as the body's media
     * type, and no flag header is sent; the reply is parsed as a CompanyModel_Save.
     */
    @POST("push/send")
    Call<CompanyModel_Save> sendPushNotif(@Header("Authorization") String auth, @Header("Content-Type") String contentType, @Body PushNotifBody pushNotifBody);

    /**
     * The body comes before the path here: basketId 12 posts to store/basket/12/complete with the
     * address and deliverTime of the AddToBasketBody.
     */
    @POST("store/basket/{basketId}/complete")
    Call<StoreBasketTotalResponseObject> setCompleteBasket(@Body AddToBasketBody addToBasketBody, @Path("basketId") Integer basketId, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    @POST("store/products/{id}/dislike")
    Call<DynamicDetailResponseObject> setDisLikeProduct(@Path("id") Integer productId, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Same path shape as setDisLikeProduct, ending in like instead of dislike.
     */
    @POST("store/products/{id}/like")
    Call<DynamicDetailResponseObject> setLikeProduct(@Path("id") Integer productId, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * vin is a String path value; Retrofit URL-encodes path values, so a vin with reserved
     * characters stays one segment.
     */
    @POST("pricing/{vin}")
    Call<VehiclePriceResponseObject> setPricingVehicle(@Path("vin") String vin, @Body VehiclePriceBody vehiclePriceBody, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * A GET despite its name: keyword "oil" and category 4 give
     * store/search?keyword=oil&category=4, and a null category is dropped.
     */
    @GET("store/search")
    Call<DynamicDetailResponseObject> setSearchProduct(@Query("keyword") String keyword, @Query("category") Integer categoryId, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * PUTs the profile as JSON; the overload below POSTs an avatar to a different path.
     */
    @PUT("user/profile")
    Call<UserResponseObject> setUserProfile(@Body UserModel_Save userModel_save, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);

    /**
     * Overloads the JSON version by parameter type: passing a MultipartBody selects this POST to
     * user/profile/avatar.
     */
    @POST("user/profile/avatar")
    Call<UserResponseObject> setUserProfile(@Body MultipartBody multipartBody, @Header("Authorization") String auth, @Header("X-App-Flag") String flag);
}
