/*
 * Injects a FeatureDetailActivity with a fragment AndroidInjector and a ViewModel factory taken
 * from two providers. Construction only stores the providers. Each injectMembers call fetches
 * fresh values from them, in a fixed order, and writes them straight into the activity through the
 * two static setters. Those setters can also be used alone, for example to place a hand-made
 * factory into an activity.
 */
package com.ixtatia.mbtrucktraining.android.ui.featuredetail;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Holds only the two final providers and no per-activity state, so repeated injectMembers calls
 * just fetch again from the providers.
 */
public final class FeatureDetailActivity_MembersInjector implements MembersInjector<FeatureDetailActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FeatureDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FeatureDetailActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FeatureDetailActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FeatureDetailActivity instance) {
    // The order matters only for failures: if androidInjectorProvider.get throws, the factory
    // provider is never asked.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAndroidInjector(FeatureDetailActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    // A null instance fails here with a NullPointerException, while a null value is stored as
    // given.
    instance.androidInjector = androidInjector;
  }

  public static void injectViewModelFactory(FeatureDetailActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
