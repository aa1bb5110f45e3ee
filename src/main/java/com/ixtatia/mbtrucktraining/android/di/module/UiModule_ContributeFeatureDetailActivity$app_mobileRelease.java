/*
 * Registers an injector for FeatureDetailActivity. The nested subcomponent, configured with
 * ActivityModule, injects the activity, and its Builder is added as an entry in the multibound map
 * of Activity injector factories.
 */
package com.ixtatia.mbtrucktraining.android.di.module;

import android.app.Activity;

import com.ixtatia.mbtrucktraining.android.ui.featuredetail.FeatureDetailActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UiModule_ContributeFeatureDetailActivity$app_mobileRelease.FeatureDetailActivitySubcomponent.class)
public abstract class UiModule_ContributeFeatureDetailActivity$app_mobileRelease {
  private UiModule_ContributeFeatureDetailActivity$app_mobileRelease() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FeatureDetailActivitySubcomponent.Builder builder);

  /**
   * The Builder extends AndroidInjector.Builder, so it serves both as the seed for the activity
   * instance and as the factory.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface FeatureDetailActivitySubcomponent extends AndroidInjector<FeatureDetailActivity> {
    abstract class Builder extends AndroidInjector.Builder<FeatureDetailActivity> {}
  }
}
