/*
 * Registers an injector for VideoListingActivity. The nested subcomponent, with ActivityModule
 * installed, injects the activity, and its Builder is contributed to the multibound map of
 * Activity injector factories.
 */
package com.ixtatia.mbtrucktraining.android.di.module;

import android.app.Activity;

import com.ixtatia.mbtrucktraining.android.ui.video.VideoListingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UiModule_ContributeVideoSelectionActivity$app_mobileRelease.VideoListingActivitySubcomponent.class)
public abstract class UiModule_ContributeVideoSelectionActivity$app_mobileRelease {
  private UiModule_ContributeVideoSelectionActivity$app_mobileRelease() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      VideoListingActivitySubcomponent.Builder builder);

  /**
   * Scopes injection to VideoListingActivity, which inherits its inject method from
   * AndroidInjector.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface VideoListingActivitySubcomponent extends AndroidInjector<VideoListingActivity> {
    abstract class Builder extends AndroidInjector.Builder<VideoListingActivity> {}
  }
}
