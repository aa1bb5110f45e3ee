/*
 * Sets DetailFragment's view model factory field from a Dagger provider. injectMembers asks the
 * provider for a factory on every call and hands it to the static injectViewModelFactory, which
 * can also be called directly with a ready factory.
 */
package com.ixtatia.mbtrucktraining.android.ui.featuredetail;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects only the view model factory into the fragment.
 */
public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public DetailFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<DetailFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new DetailFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DetailFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DetailFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Because this class assigns the field directly, viewModelFactory must be visible outside
    // DetailFragment, not private.
    instance.viewModelFactory = viewModelFactory;
  }
}
