package com.velvelio.carfriend.mvvm.dagger;

import android.app.Application;
import android.content.Context;

import com.velvelio.carfriend.mvvm.network.MainAPIInterface;
import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.mvvm.network.repository.MainRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import k.a0;
import k.c_2;
import k.g0.f.f_2;
import k.u;
import k.x;
import k.y;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * providesApi also stores retrofit. Until it has run, providesRetrofit returns null.
 */
@Module
public class AppModule {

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
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        c_2 cache = new c_2(application.getCacheDir(), 10 * 1024 * 1024);

        x.b httpClient1 = new x.b(new x());
        httpClient1.j = cache;
        httpClient1.k_3 = null;
        // Both fields get 20 seconds.
        httpClient1.z = k.g0.c_2.a("timeout", 20L, TimeUnit.SECONDS);
        httpClient1.y = k.g0.c_2.a("timeout", 20L, TimeUnit.SECONDS);

        // validate the protocol list before handing it to the client builder
        List<y> protocols = Arrays.asList(y.HTTP_2, y.SPDY_3, y.HTTP_1_1);
        ArrayList<y> protocolsCopy = new ArrayList<>(protocols);
        // The list is fixed, so none of these checks throws. They matter only if the list is
        // edited.
        if (!protocolsCopy.contains(y.H2_PRIOR_KNOWLEDGE) && !protocolsCopy.contains(y.HTTP_1_1)) {
            throw new IllegalArgumentException("protocols must contain h2_prior_knowledge or http/1.1: " + protocolsCopy);
        }
        if (protocolsCopy.contains(y.H2_PRIOR_KNOWLEDGE) && protocolsCopy.size() > 1) {
            throw new IllegalArgumentException("protocols containing h2_prior_knowledge cannot use other protocols: "
                    + protocolsCopy);
        }
        if (protocolsCopy.contains(y.HTTP_1_0)) {
            throw new IllegalArgumentException("protocols must not contain http/1.0: " + protocolsCopy);
        }
        if (protocolsCopy.contains(null)) {
            throw new IllegalArgumentException("protocols must not contain null");
        }
        // This leaves [HTTP_2, HTTP_1_1] in that order.
        protocolsCopy.remove(y.SPDY_3);
        httpClient1.c = Collections.unmodifiableList(protocolsCopy);

        // adds the market_code header to every request
        u interceptor = chain -> {
            f_2 realChain = (f_2) chain;
            a0 original = realChain.f_4;
            a0.a requestBuilder = new a0.a(original);
            requestBuilder.c.a("market_code", "1");
            a0 Request = requestBuilder.a();

            return realChain.a(Request, realChain.b, realChain.c, realChain.d);
        };
        if (interceptor == null) {
            throw new IllegalArgumentException("interceptor == null");
        }
        httpClient1.e.add(interceptor);


        x client = new x(httpClient1);

        // Each call builds a new client and replaces this field. Retrofit needs the base URL to
        // end with '/' so endpoint paths resolve under it.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://api.melmevex.org/api/v1/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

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
