package com.velvelio.carfriend.network;

import com.velvelio.carfriend.fragment.PricingSendCallback;

import retrofit.Endpoint;
import retrofit.RestAdapter;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The pricing server, reached through Retrofit 1. Its address is the setting pricing.url (a system
 * property, read at each call, e.g. http://127.0.0.1:8080/pricing); the code names no address of
 * that server, so without the setting each call fails as a server that can't be reached does.
 */
public final class ApiClient {

    interface PricingService {
        @FormUrlEncoded
        @POST("/price")
        Observable<Response> sendPrice(@Field("message") String message);
    }

    private static final Endpoint ENDPOINT = new Endpoint() {
        @Override
        public String getUrl() {
            String url = System.getProperty("pricing.url");
            if (url == null) {
                throw new IllegalStateException("No pricing server: the setting pricing.url is not set");
            }
            return url;
        }

        @Override
        public String getName() {
            return "pricing";
        }
    };

    private ApiClient() {
    }

    /** A Retrofit 1 adapter of the pricing server. */
    public static RestAdapter adapter() {
        return new RestAdapter.Builder().setEndpoint(ENDPOINT).build();
    }

    /** Sends the encoded price message; the callback hears the answer on the main thread. */
    public static void sendPrice(String message, PricingSendCallback callback) {
        adapter().create(PricingService.class).sendPrice(message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
