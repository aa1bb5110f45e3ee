/*
 * Registers an injector for FeatureListActivity. A subcomponent configured with ActivityModule
 * injects the activity's members, and its Builder is contributed to the map of Activity injector
 * factories.
 */
package com.ixtatia.mbtrucktraining.android.di.module;

import android.app.Activity;

import com.ixtatia.mbtrucktraining.android.ui.featurelist.FeatureListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UiModule_ContributeFeatureListActivity$app_mobileRelease.FeatureListActivitySubcomponent.class)
public abstract class UiModule_ContributeFeatureListActivity$app_mobileRelease {
  private UiModule_ContributeFeatureListActivity$app_mobileRelease() {}

  /**
   * The Builder is bound into the multibound map as an AndroidInjector.Factory, so the activity
   * can be injected through that map.
   */
  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FeatureListActivitySubcomponent.Builder builder);

  /**
   * The subcomponent is listed on the module annotation above; that listing is what makes its
   * Builder available to bind.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface FeatureListActivitySubcomponent extends AndroidInjector<FeatureListActivity> {
    abstract class Builder extends AndroidInjector.Builder<FeatureListActivity> {}
  }
}
