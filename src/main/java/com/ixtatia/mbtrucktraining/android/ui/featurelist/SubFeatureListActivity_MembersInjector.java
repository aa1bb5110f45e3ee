/*
 * Writes a ViewModel factory into a SubFeatureListActivity. create or the constructor captures one
 * provider. Each injectMembers call then pulls a factory from it and hands the factory to the
 * static setter, which performs the field assignment.
 */
package com.ixtatia.mbtrucktraining.android.ui.featurelist;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stateless apart from its provider, so one injector can serve many activities.
 */
public final class SubFeatureListActivity_MembersInjector implements MembersInjector<SubFeatureListActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SubFeatureListActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SubFeatureListActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SubFeatureListActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SubFeatureListActivity instance) {
    // A null provider passed at construction surfaces only here, as a NullPointerException from
    // get.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SubFeatureListActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The value is stored as given, so a null factory leaves the field null.
    instance.viewModelFactory = viewModelFactory;
  }
}
