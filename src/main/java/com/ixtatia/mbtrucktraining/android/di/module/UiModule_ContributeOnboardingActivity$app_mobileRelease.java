/*
 * Registers an injector for OnboardingActivity. A nested subcomponent with ActivityModule performs
 * the injection, and its Builder is bound into the multibound map of Activity injector factories.
 */
package com.ixtatia.mbtrucktraining.android.di.module;

import android.app.Activity;

import com.ixtatia.mbtrucktraining.android.ui.onboarding.OnboardingActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UiModule_ContributeOnboardingActivity$app_mobileRelease.OnboardingActivitySubcomponent.class)
public abstract class UiModule_ContributeOnboardingActivity$app_mobileRelease {
  private UiModule_ContributeOnboardingActivity$app_mobileRelease() {}

  /**
   * The Builder is exposed to the map as a factory. Removing this binding would leave
   * OnboardingActivity with no injector entry.
   */
  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      OnboardingActivitySubcomponent.Builder builder);

  /**
   * The subcomponent is injected through AndroidInjector's inject method, typed to
   * OnboardingActivity.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface OnboardingActivitySubcomponent extends AndroidInjector<OnboardingActivity> {
    abstract class Builder extends AndroidInjector.Builder<OnboardingActivity> {}
  }
}
