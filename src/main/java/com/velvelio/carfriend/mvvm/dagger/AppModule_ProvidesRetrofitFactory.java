/*
 * Dagger factory that returns module.retrofit as it stands. That field is assigned only inside
 * providesApi, so calling get() before any API has been provided finds null and checkNotNull
 * throws.
 */
package com.velvelio.carfriend.mvvm.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class AppModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  public final AppModule module;

  public AppModule_ProvidesRetrofitFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return proxyProvidesRetrofit(module);
  }

  public static AppModule_ProvidesRetrofitFactory create(AppModule module) {
    return new AppModule_ProvidesRetrofitFactory(module);
  }

  public static Retrofit proxyProvidesRetrofit(AppModule instance) {
    Retrofit retrofit = instance.providesRetrofit();
    // No Retrofit is built here; the one providesApi last stored is handed back.
    Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable @Provides method");
    return retrofit;
  }
}
