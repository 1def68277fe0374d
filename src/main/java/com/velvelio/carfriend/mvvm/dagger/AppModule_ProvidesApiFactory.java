package com.velvelio.carfriend.mvvm.dagger;

import com.velvelio.carfriend.mvvm.network.MainAPIInterface;

import f.r.a.n.p.a;

import g.c.b;

/**
 * This keeps no instance. Every get() calls providesApi again, building a new client and
 * overwriting module.retrofit.
 */
public final class AppModule_ProvidesApiFactory implements b<MainAPIInterface> {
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
    a.a(api, "Cannot return null from a non-@Nullable @Provides method");
    return api;
  }
}
