/*
 * Registers an injector for SplashActivity. Its nested subcomponent installs ActivityModule, and
 * its Builder is contributed to the multibound map of Activity injector factories.
 */
package com.ixtatia.mbtrucktraining.android.di.module;

import android.app.Activity;

import com.ixtatia.mbtrucktraining.android.ui.splash.SplashActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UiModule_ContributeSplashActivity$app_mobileRelease.SplashActivitySubcomponent.class)
public abstract class UiModule_ContributeSplashActivity$app_mobileRelease {
  private UiModule_ContributeSplashActivity$app_mobileRelease() {}

  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SplashActivitySubcomponent.Builder builder);

  /**
   * The subcomponent injects SplashActivity members using ActivityModule bindings plus those of
   * its parent.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
  }
}
