/*
 * Registers an injector for SubFeatureListActivity. A nested subcomponent with ActivityModule
 * injects the activity, and its Builder is placed in the multibound map of Activity injector
 * factories.
 */
package com.ixtatia.mbtrucktraining.android.di.module;

import android.app.Activity;

import com.ixtatia.mbtrucktraining.android.ui.featurelist.SubFeatureListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UiModule_ContributeSubFeatureListActivity$app_mobileRelease.SubFeatureListActivitySubcomponent.class)
public abstract class UiModule_ContributeSubFeatureListActivity$app_mobileRelease {
  private UiModule_ContributeSubFeatureListActivity$app_mobileRelease() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SubFeatureListActivitySubcomponent.Builder builder);

  /**
   * The subcomponent's Builder is declared abstract so that the dependency framework can supply
   * the implementation.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface SubFeatureListActivitySubcomponent extends AndroidInjector<SubFeatureListActivity> {
    abstract class Builder extends AndroidInjector.Builder<SubFeatureListActivity> {}
  }
}
