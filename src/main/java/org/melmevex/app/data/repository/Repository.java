/*
 * Wraps some of ApiService's calls for the view models. Each call is passed through unchanged and
 * composed with ApiTransformer, so it subscribes on the io scheduler and its result arrives on the
 * main thread. The raw Response is returned, and the caller checks the status and body.
 */
package org.melmevex.app.data.repository;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import retrofit2.Response;

import org.melmevex.app.api.ApiResponse;
import org.melmevex.app.api.ApiService;
import org.melmevex.app.api.util.ApiTransformer;
import org.melmevex.app.model.LocationInfo;
import org.melmevex.app.model.LoginData;
import org.melmevex.app.model.PurchaseItem;
import org.melmevex.app.model.ReportModel;
import org.melmevex.app.model.UserVehicle;

/**
 * Backend calls of the view models; each call runs off the main thread and answers on it.
 */
@Singleton
public class Repository {

    /**
     * The class is a Singleton, so every view model that injects it shares this one ApiService.
     */
    private final ApiService api;

    @Inject
    public Repository(ApiService api) {
        this.api = api;
    }

    public Observable<Response<ApiResponse<Object>>> requestResetToken(String mobile) {
        return api.requestResetToken(mobile).compose(new ApiTransformer<>());
    }

    public Observable<Response<ApiResponse<LoginData>>> resetPassword(String mobile, String password, String token, String type) {
        return api.resetPassword(mobile, password, token, type).compose(new ApiTransformer<>());
    }

    /**
     * estateId goes into the request path; RemoteRepository.getEstateId holds the one stored at
     * login.
     */
    public Observable<Response<ApiResponse<List<ReportModel>>>> getServiceReports(String estateId) {
        return api.getServiceReports(estateId).compose(new ApiTransformer<>());
    }

    public Observable<Response<ApiResponse<LocationInfo>>> getAllVehicles() {
        return api.getAllVehicles().compose(new ApiTransformer<>());
    }

    public Observable<Response<ApiResponse<UserVehicle>>> getUserVehicles(String token) {
        return api.getUserVehicles(token).compose(new ApiTransformer<>());
    }

    public Observable<Response<ApiResponse<PurchaseItem>>> purchase(int paymentType, String token, int vehicleId, int serviceId,
                                                                    String serviceType, double latitude, double longitude,
                                                                    String couponCode, String note) {
        // Arguments are passed in ApiService's order. The two int ids and the two double
        // coordinates must not be swapped, because the compiler can't tell them apart.
        return api.purchase(paymentType, token, vehicleId, serviceId, serviceType, latitude, longitude, couponCode, note)
                .compose(new ApiTransformer<>());
    }
}
