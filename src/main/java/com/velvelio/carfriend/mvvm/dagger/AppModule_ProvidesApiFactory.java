package com.velvelio.carfriend.mvvm.dagger;

import com.velvelio.carfriend.mvvm.network.MainAPIInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This keeps no instance. Every get() calls providesApi again, which sets module.retrofit and
 * builds a new API on the process's one client.
 */
public final class AppModule_ProvidesApiFactory implements Factory<MainAPIInterface> {
  public final AppModule module;

  public AppModule_ProvidesApiFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MainAPIInterface get() {
    return proxyProvidesApi(module);
  }

  public static AppModule_ProvidesApiFactory create(AppModule module) {
    return new AppModule_ProvidesApiFactory(module);
  }

  public static MainAPIInterface proxyProvidesApi(AppModule instance) {
    MainAPIInterface api = instance.providesApi();
    Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
