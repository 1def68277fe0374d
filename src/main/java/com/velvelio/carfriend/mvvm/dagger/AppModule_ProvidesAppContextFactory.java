package com.velvelio.carfriend.mvvm.dagger;

import android.content.Context;

import f.r.a.n.p.a;

import g.c.b;

/**
 * This keeps nothing. Every get() returns the Application held by the module.
 */
public final class AppModule_ProvidesAppContextFactory implements b<Context> {
  public final AppModule module;

  public AppModule_ProvidesAppContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvidesAppContext(module);
  }

  public static AppModule_ProvidesAppContextFactory create(AppModule module) {
    return new AppModule_ProvidesAppContextFactory(module);
  }

  public static Context proxyProvidesAppContext(AppModule instance) {
    Context context = instance.providesAppContext();
    a.a(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
