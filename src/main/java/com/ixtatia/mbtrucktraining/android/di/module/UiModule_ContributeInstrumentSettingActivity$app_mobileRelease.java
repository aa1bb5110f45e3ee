/*
 * Registers an injector for InstrumentSettingActivity. Its nested subcomponent uses ActivityModule
 * for activity-level bindings, and its Builder is placed in the multibound map of Activity
 * injector factories.
 */
package com.ixtatia.mbtrucktraining.android.di.module;

import android.app.Activity;

import com.ixtatia.mbtrucktraining.android.ui.settings.InstrumentSettingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UiModule_ContributeInstrumentSettingActivity$app_mobileRelease.InstrumentSettingActivitySubcomponent.class)
public abstract class UiModule_ContributeInstrumentSettingActivity$app_mobileRelease {
  private UiModule_ContributeInstrumentSettingActivity$app_mobileRelease() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      InstrumentSettingActivitySubcomponent.Builder builder);

  /**
   * This subcomponent injects only InstrumentSettingActivity instances, through the inherited
   * inject method.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface InstrumentSettingActivitySubcomponent extends AndroidInjector<InstrumentSettingActivity> {
    abstract class Builder extends AndroidInjector.Builder<InstrumentSettingActivity> {}
  }
}
