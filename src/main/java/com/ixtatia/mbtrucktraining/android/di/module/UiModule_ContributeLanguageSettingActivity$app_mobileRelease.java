/*
 * Registers an injector for LanguageSettingActivity. The nested subcomponent injects the activity
 * with ActivityModule installed, and its Builder is contributed to the multibound map of Activity
 * injector factories.
 */
package com.ixtatia.mbtrucktraining.android.di.module;

import android.app.Activity;

import com.ixtatia.mbtrucktraining.android.ui.settings.LanguageSettingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UiModule_ContributeLanguageSettingActivity$app_mobileRelease.LanguageSettingActivitySubcomponent.class)
public abstract class UiModule_ContributeLanguageSettingActivity$app_mobileRelease {
  private UiModule_ContributeLanguageSettingActivity$app_mobileRelease() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LanguageSettingActivitySubcomponent.Builder builder);

  /**
   * The subcomponent inherits its inject method from AndroidInjector, typed to
   * LanguageSettingActivity.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface LanguageSettingActivitySubcomponent extends AndroidInjector<LanguageSettingActivity> {
    abstract class Builder extends AndroidInjector.Builder<LanguageSettingActivity> {}
  }
}
