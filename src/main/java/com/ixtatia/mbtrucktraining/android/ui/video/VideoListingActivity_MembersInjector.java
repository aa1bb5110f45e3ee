/*
 * Injects a VideoListingActivity with a fragment dispatching injector and a ViewModel factory. The
 * two providers are captured on construction. Each injectMembers call then fetches one value from
 * each provider and hands it to its own static setter, which writes the field directly. The
 * setters can also be called alone, without any provider.
 */
package com.ixtatia.mbtrucktraining.android.ui.video;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Keeps only the two providers, so repeated or shared use needs no reset between activities.
 */
public final class VideoListingActivity_MembersInjector implements MembersInjector<VideoListingActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public VideoListingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VideoListingActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new VideoListingActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VideoListingActivity instance) {
    // If the first provider throws, the factory is never fetched and viewModelFactory keeps its
    // earlier value.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAndroidInjector(VideoListingActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    // A null instance fails at this write with a NullPointerException; the injector value itself
    // is not checked.
    instance.androidInjector = androidInjector;
  }

  public static void injectViewModelFactory(VideoListingActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
