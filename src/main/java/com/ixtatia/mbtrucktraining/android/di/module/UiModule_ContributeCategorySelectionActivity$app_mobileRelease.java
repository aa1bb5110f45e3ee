/*
 * Registers an injector for AppCategorySelectionActivity. The nested subcomponent, built with
 * ActivityModule, performs member injection on the activity. Its Builder is bound into a
 * multibound map of Activity injector factories.
 */
package com.ixtatia.mbtrucktraining.android.di.module;

import android.app.Activity;

import com.ixtatia.mbtrucktraining.android.ui.category.AppCategorySelectionActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UiModule_ContributeCategorySelectionActivity$app_mobileRelease.AppCategorySelectionActivitySubcomponent.class)
public abstract class UiModule_ContributeCategorySelectionActivity$app_mobileRelease {
  /**
   * The constructor is private because the module is purely declarative and is never instantiated.
   */
  private UiModule_ContributeCategorySelectionActivity$app_mobileRelease() {}

  /**
   * Exposes the subcomponent Builder as an AndroidInjector.Factory map entry, so the activity's
   * injector can be found and built on request.
   */
  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      AppCategorySelectionActivitySubcomponent.Builder builder);

  @Subcomponent(modules = ActivityModule.class)
  public interface AppCategorySelectionActivitySubcomponent extends AndroidInjector<AppCategorySelectionActivity> {
    abstract class Builder extends AndroidInjector.Builder<AppCategorySelectionActivity> {}
  }
}
