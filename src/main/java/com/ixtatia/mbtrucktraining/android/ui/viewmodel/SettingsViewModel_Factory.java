/*
 * Builds SettingsViewModel instances for Dagger. get asks the repository provider for an
 * AppRepository each time and builds a fresh view model around it. newSettingsViewModel does the
 * same with a repository the caller already holds.
 */
package com.ixtatia.mbtrucktraining.android.ui.viewmodel;

import com.ixtatia.mbtrucktraining.android.data.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SettingsViewModel; each get() builds a new view model with the repository
 * the provider gives.
 */
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AppRepository> repositoryProvider;

  public SettingsViewModel_Factory(Provider<AppRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static SettingsViewModel provideInstance(Provider<AppRepository> repositoryProvider) {
    // Whether these calls share one repository depends only on the provider's scope; this class
    // adds none.
    return new SettingsViewModel(repositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<AppRepository> repositoryProvider) {
    return new SettingsViewModel_Factory(repositoryProvider);
  }

  public static SettingsViewModel newSettingsViewModel(AppRepository repository) {
    return new SettingsViewModel(repository);
  }
}
