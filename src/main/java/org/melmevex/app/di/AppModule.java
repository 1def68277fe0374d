/*
 * Supplies the app-wide objects: the application as the Context, and one Retrofit-built
 * ApiService.
 */
package org.melmevex.app.di;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import org.melmevex.app.ServiceApplication;
import org.melmevex.app.api.ApiService;

@Module
public class AppModule {

    static final String BASE_URL = "https://api.melmevex.org/api/v1/";

    /**
     * AppComponent's factory binds ServiceApplication, so this lets classes such as
     * RemoteRepository ask for a plain Context.
     */
    @Provides
    static Context context(ServiceApplication application) {
        return application;
    }

    /** The backend named by the system property backend.url, by default the real one. */
    @Provides
    @Singleton
    static ApiService apiService() {
        // Retrofit needs the base URL to end in a slash. Gson maps the JSON replies, and the call
        // adapter subscribes each call on the io scheduler.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("backend.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(ApiService.class);
    }
}
