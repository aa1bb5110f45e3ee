/*
 * Puts a ViewModel factory into a SplashActivity. The injector keeps one provider. Each
 * injectMembers call fetches a factory from it and assigns it through the static setter, which
 * callers may also invoke directly.
 */
package com.ixtatia.mbtrucktraining.android.ui.splash;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Has no state other than the provider, so one injector serves any number of activities.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SplashActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SplashActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SplashActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct assignment requires the activity's viewModelFactory field to be non-private; a null
    // value is stored unchanged.
    instance.viewModelFactory = viewModelFactory;
  }
}
