/*
 * Declares the backend's HTTP calls for Retrofit. Each call returns an Observable of the raw
 * Response, so callers check isSuccessful and read the payload list from ApiResponse themselves.
 * Paths are relative and resolve against the base URL that AppModule chooses.
 */
package org.melmevex.app.api;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import org.melmevex.app.model.DateOption;
import org.melmevex.app.model.LocationInfo;
import org.melmevex.app.model.LoginData;
import org.melmevex.app.model.PriceItem;
import org.melmevex.app.model.PurchaseItem;
import org.melmevex.app.model.ReportModel;
import org.melmevex.app.model.ServiceModel;
import org.melmevex.app.model.UserVehicle;

/**
 * The backend's calls (Retrofit), under service/ beside the car app's. The base URL is the system property backend.url, by default
 * https://api.melmevex.org/api/v1/.
 */
public interface ApiService {

    @GET("service/services")
    Observable<Response<ApiResponse<ServiceModel>>> getServices();

    /**
     * FormUrlEncoded is required for the Field parameters, which go in a form body. The reply
     * carries no typed data, so only success or failure matters.
     */
    @FormUrlEncoded
    @POST("service/user/register")
    Observable<Response<ApiResponse<Object>>> register(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * The data list holds the login to store, and VerifyRepository uses its first element.
     */
    @FormUrlEncoded
    @POST("service/user/verify")
    Observable<Response<ApiResponse<LoginData>>> verify(@Field("mobile") String mobile, @Field("code") String code,
                                                        @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("service/user/login")
    Observable<Response<ApiResponse<LoginData>>> login(@Field("mobile") String mobile, @Field("password") String password,
                                                       @Field("deviceId") String deviceId);

    @FormUrlEncoded
    @POST("service/user/password/token")
    Observable<Response<ApiResponse<Object>>> requestResetToken(@Field("mobile") String mobile);

    /**
     * Sends the reset token together with the new password and a type string; the reply carries
     * login data again.
     */
    @FormUrlEncoded
    @POST("service/user/password")
    Observable<Response<ApiResponse<LoginData>>> resetPassword(@Field("mobile") String mobile, @Field("password") String password,
                                                               @Field("token") String token, @Field("type") String type);

    @GET("service/vehicles")
    Observable<Response<ApiResponse<LocationInfo>>> getAllVehicles();

    /**
     * The token travels as an HTTP header named token, not as a query or form field.
     */
    @GET("service/user/vehicles")
    Observable<Response<ApiResponse<UserVehicle>>> getUserVehicles(@Header("token") String token);

    /**
     * userId fills the {userId} segment of the path, and Retrofit URL-encodes it by default.
     */
    @GET("service/users/{userId}/addresses")
    Observable<Response<ApiResponse<String>>> getUserAddresses(@Path("userId") String userId);

    @GET("service/dates")
    Observable<Response<ApiResponse<DateOption>>> getAvailableDates();

    /**
     * Every argument becomes a query parameter, and Retrofit leaves out any parameter whose value
     * is null.
     */
    @GET("service/price")
    Observable<Response<ApiResponse<PriceItem>>> getPrice(@Query("serviceId") int serviceId, @Query("vehicleId") int vehicleId,
                                                          @Query("services") String services, @Query("car") String car,
                                                          @Query("date") String date, @Query("time") String time,
                                                          @Query("coupon") String coupon);

    /**
     * Mixes form fields with the token header. Repository.purchase passes its arguments in this
     * same order. Because vehicleId and serviceId are both int, and latitude and longitude are
     * both double, a swap still compiles.
     */
    @FormUrlEncoded
    @POST("service/orders")
    Observable<Response<ApiResponse<PurchaseItem>>> purchase(@Field("paymentType") int paymentType, @Header("token") String token,
                                                             @Field("vehicleId") int vehicleId, @Field("serviceId") int serviceId,
                                                             @Field("serviceType") String serviceType, @Field("latitude") double latitude,
                                                             @Field("longitude") double longitude, @Field("coupon") String coupon,
                                                             @Field("note") String note);

    /**
     * Each element of the data list is itself a list of reports.
     */
    @GET("service/estates/{estateId}/reports")
    Observable<Response<ApiResponse<List<ReportModel>>>> getServiceReports(@Path("estateId") String estateId);
}
