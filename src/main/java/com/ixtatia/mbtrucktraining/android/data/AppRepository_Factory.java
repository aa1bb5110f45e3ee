/*
 * Builds AppRepository objects for Dagger's Factory contract. get() hands the stored provider to
 * the static provideInstance, which pulls a LocalRepository from it and passes that to the
 * constructor.
 */
package com.ixtatia.mbtrucktraining.android.data;

import com.ixtatia.mbtrucktraining.android.data.local.LocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<LocalRepository> localProvider;

  public AppRepository_Factory(Provider<LocalRepository> localProvider) {
    this.localProvider = localProvider;
  }

  @Override
  public AppRepository get() {
    return provideInstance(localProvider);
  }

  public static AppRepository provideInstance(Provider<LocalRepository> localProvider) {
    // The provider is asked again on every call. Whether the LocalRepository is shared between
    // repositories depends on how that provider is scoped.
    return new AppRepository(localProvider.get());
  }

  public static AppRepository_Factory create(Provider<LocalRepository> localProvider) {
    return new AppRepository_Factory(localProvider);
  }

  public static AppRepository newAppRepository(LocalRepository local) {
    return new AppRepository(local);
  }
}
