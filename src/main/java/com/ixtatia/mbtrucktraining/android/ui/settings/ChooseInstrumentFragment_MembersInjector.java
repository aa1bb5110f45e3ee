/*
 * Supplies a ChooseInstrumentFragment with its ViewModel factory. The single provider is stored
 * when the injector is built. Each injectMembers call takes a factory from it and passes it to the
 * static setter, which can also be called alone.
 */
package com.ixtatia.mbtrucktraining.android.ui.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseInstrumentFragment_MembersInjector implements MembersInjector<ChooseInstrumentFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ChooseInstrumentFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChooseInstrumentFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ChooseInstrumentFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * This runs once per fragment instance; nothing here guards against being called twice, so a
   * second call simply overwrites the field.
   */
  @Override
  public void injectMembers(ChooseInstrumentFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ChooseInstrumentFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writing directly requires viewModelFactory to be non-private in the fragment, which shares
    // this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
