/*
 * Gives a LanguageSettingActivity its ViewModel factory. Building the injector only stores one
 * provider. Each injectMembers call gets a factory from that provider and writes it through the
 * static setter, which is also usable alone.
 */
package com.ixtatia.mbtrucktraining.android.ui.settings;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageSettingActivity_MembersInjector implements MembersInjector<LanguageSettingActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * The provider is kept without a null check, so a null provider fails only when injection runs.
   */
  public LanguageSettingActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LanguageSettingActivity> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LanguageSettingActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LanguageSettingActivity instance) {
    // get is called on every injection, not once at construction, so the factory comes from the
    // provider's current answer.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LanguageSettingActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
