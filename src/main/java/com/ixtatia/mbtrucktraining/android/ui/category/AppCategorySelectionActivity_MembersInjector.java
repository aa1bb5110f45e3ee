/*
 * Fills the two injectable fields of an AppCategorySelectionActivity from Dagger providers. The
 * constructor or create captures both providers once. Each injectMembers call then asks each
 * provider for a value and passes it to a static setter that writes the field directly. The
 * setters can also be called on their own to set one field without any provider.
 */
package com.ixtatia.mbtrucktraining.android.ui.category;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Keeps no state besides the two providers, so one injector can serve many activities. A null
 * provider is not rejected here and only fails, with a NullPointerException, when injectMembers
 * calls get on it.
 */
public final class AppCategorySelectionActivity_MembersInjector implements MembersInjector<AppCategorySelectionActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AppCategorySelectionActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AppCategorySelectionActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AppCategorySelectionActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AppCategorySelectionActivity instance) {
    // The fragment injector is fetched and stored before the factory is requested, so if the first
    // provider throws, viewModelFactory is left untouched.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAndroidInjector(AppCategorySelectionActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    // The plain field write needs androidInjector and viewModelFactory to be non-private in the
    // activity, which lives in this same package.
    instance.androidInjector = androidInjector;
  }

  public static void injectViewModelFactory(AppCategorySelectionActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
