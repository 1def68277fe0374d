package com.velvelio.carfriend.mvvm.dagger;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velvelio.carfriend.mvvm.network.MainAPIInterface;
import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.mvvm.network.repository.MainRepository;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * providesApi also stores retrofit. Until it has run, providesRetrofit returns null.
 */
@Module
public class AppModule {

    /** The backend's address; the system property backend.url points the app elsewhere. */
    public static final String BASE_URL = "https://api.melmevex.org/api/v1/";
    public static final String BASE_URL_PROPERTY = "backend.url";

    private static OkHttpClient sharedClient;
    private static File sharedCacheDir;
    private static Retrofit sharedRetrofit;

    public final Application application;
    public Retrofit retrofit;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    public Context providesAppContext() {
        return application;
    }

    @Singleton
    @Provides
    public MainAPIInterface providesApi() {
        // One client and one Retrofit for the whole process, built again only when the base URL
        // setting or the cache directory changes.
        String baseUrl = System.getProperty(BASE_URL_PROPERTY, BASE_URL);
        File cacheDir = application.getCacheDir();
        synchronized (AppModule.class) {
            if (sharedClient == null || !cacheDir.equals(sharedCacheDir)) {
                // 10 * 1024 * 1024 = 10,485,760 bytes.
                Cache cache = new Cache(cacheDir, 10 * 1024 * 1024);

                sharedClient = new OkHttpClient.Builder()
                        .cache(cache)
                        .connectTimeout(20L, TimeUnit.SECONDS)
                        .readTimeout(20L, TimeUnit.SECONDS)
                        .protocols(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1))
                        // adds the market_code header to every request
                        .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                                .addHeader("market_code", "1")
                                .build()))
                        .build();
                sharedCacheDir = cacheDir;
                sharedRetrofit = null;
            }
            // Retrofit needs the base URL to end with '/' so endpoint paths resolve under it.
            // Results are handed over on the main thread, where LiveData may be set.
            if (sharedRetrofit == null || !sharedRetrofit.baseUrl().toString().equals(baseUrl)) {
                Handler mainThread = new Handler(Looper.getMainLooper());
                sharedRetrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(sharedClient)
                        .callbackExecutor(mainThread::post)
                        .build();
            }
            retrofit = sharedRetrofit;
        }

        return retrofit.create(MainAPIInterface.class);
    }

    @Provides
    public Retrofit providesRetrofit() {
        return retrofit;
    }

    @Singleton
    @Provides
    public MainRepository providesGithubRepository(MainAPIInterface MainAPIInterface) {
        return new RepoRepositoryNetwork(MainAPIInterface);
    }
}
