package com.velvelio.carfriend.n;

import com.velvelio.b.a.b.PricingInquiryResponse;
import com.velvelio.carfriend.network.ApiClient;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;

/**
 * The pricing server's price inquiry (Retrofit 1, at ApiClient's address): the request's path and
 * query as PricingRequestBuilder and AppUtils.buildUrl made them, with the device's id and the
 * app's package in headers. The callback hears the PricingInquiryResponse on the main thread.
 */
public final class PricingApi {

    interface InquiryService {
        @GET("/{url}")
        void requestPricing(@Path(value = "url", encode = false) String url, @Header("Device-Id") String deviceId,
                            @Header("Package-Name") String packageName, Callback<PricingInquiryResponse> callback);
    }

    private PricingApi() {
    }

    @SuppressWarnings("unchecked")
    public static void requestPricing(String url, String deviceId, String packageName, Callback callback) {
        ApiClient.adapter().create(InquiryService.class).requestPricing(url, deviceId, packageName, callback);
    }
}
