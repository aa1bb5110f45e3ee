/*
 * Sets the single viewModelFactory field of a FeatureListActivity. The constructor or create
 * stores one provider. Each injectMembers call asks that provider for a factory and writes it
 * through the static setter, which callers can also use directly.
 */
package com.ixtatia.mbtrucktraining.android.ui.featurelist;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeatureListActivity_MembersInjector implements MembersInjector<FeatureListActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FeatureListActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FeatureListActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FeatureListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FeatureListActivity instance) {
    // The provider is queried on every call, so each activity gets whatever the provider returns
    // at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FeatureListActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The target field must be visible from this package, because it is assigned directly rather
    // than through a method.
    instance.viewModelFactory = viewModelFactory;
  }
}
