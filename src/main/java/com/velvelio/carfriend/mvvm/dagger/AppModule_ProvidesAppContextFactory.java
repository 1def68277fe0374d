/*
 * Dagger factory that supplies the application Context by calling AppModule.providesAppContext on
 * every get(). A null result is turned into a NullPointerException with the message shown.
 */
package com.velvelio.carfriend.mvvm.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesAppContextFactory implements Factory<Context> {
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

  /**
   * The static form lets generated components call the module without creating a factory.
   */
  public static Context proxyProvidesAppContext(AppModule instance) {
    Context context = instance.providesAppContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
