/*
 * Dagger factory for MainRepository. On each get() it first asks mainAPIProvider for an API, then
 * hands it to providesGithubRepository, which wraps it in a RepoRepositoryNetwork. Whether an API
 * or repository is reused depends on how the component wraps these factories, not on this class.
 */
package com.velvelio.carfriend.mvvm.dagger;

import com.velvelio.carfriend.mvvm.network.MainAPIInterface;
import com.velvelio.carfriend.mvvm.network.repository.MainRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesGithubRepositoryFactory implements Factory<MainRepository> {
  public final AppModule module;

  public final Provider<MainAPIInterface> mainAPIProvider;

  public AppModule_ProvidesGithubRepositoryFactory(AppModule module,
      Provider<MainAPIInterface> mainAPIProvider) {
    this.module = module;
    this.mainAPIProvider = mainAPIProvider;
  }

  @Override
  public MainRepository get() {
    // The API is resolved before the module is called, so a failure inside providesApi surfaces
    // here, before any repository is built.
    return proxyProvidesGithubRepository(module, mainAPIProvider.get());
  }

  public static AppModule_ProvidesGithubRepositoryFactory create(AppModule module,
      Provider<MainAPIInterface> mainAPIProvider) {
    return new AppModule_ProvidesGithubRepositoryFactory(module, mainAPIProvider);
  }

  public static MainRepository proxyProvidesGithubRepository(AppModule instance,
      MainAPIInterface MainAPIInterface) {
    MainRepository repository = instance.providesGithubRepository(MainAPIInterface);
    // checkNotNull throws NullPointerException with this message if the module returns null.
    Preconditions.checkNotNull(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
