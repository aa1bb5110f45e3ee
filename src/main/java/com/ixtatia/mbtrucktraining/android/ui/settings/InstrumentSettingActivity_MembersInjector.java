/*
 * Injects an InstrumentSettingActivity with a fragment dispatching injector and a ViewModel
 * factory. Both providers are captured once when the injector is built. Each injectMembers call
 * draws one value from each provider in turn and hands each value to its own static setter. The
 * setters write the fields directly and can also be called one at a time.
 */
package com.ixtatia.mbtrucktraining.android.ui.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Holds only the two providers, so a single injector can inject any number of activities.
 */
public final class InstrumentSettingActivity_MembersInjector implements MembersInjector<InstrumentSettingActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public InstrumentSettingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InstrumentSettingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new InstrumentSettingActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InstrumentSettingActivity instance) {
    // Because the injector is stored before the factory is fetched, an exception from the factory
    // provider leaves androidInjector already set and viewModelFactory unset.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAndroidInjector(InstrumentSettingActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    // A null instance throws a NullPointerException at this assignment; a null androidInjector is
    // stored without a check.
    instance.androidInjector = androidInjector;
  }

  public static void injectViewModelFactory(InstrumentSettingActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
