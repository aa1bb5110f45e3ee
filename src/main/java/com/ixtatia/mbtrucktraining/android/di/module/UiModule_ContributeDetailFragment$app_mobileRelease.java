/*
 * Registers an injector for DetailFragment. A nested subcomponent installing ActivityModule
 * injects the fragment, and its Builder is contributed to the androidx Fragment injector factory
 * map.
 */
package com.ixtatia.mbtrucktraining.android.di.module;

import androidx.fragment.app.Fragment;

import com.ixtatia.mbtrucktraining.android.ui.featuredetail.DetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UiModule_ContributeDetailFragment$app_mobileRelease.DetailFragmentSubcomponent.class)
public abstract class UiModule_ContributeDetailFragment$app_mobileRelease {
  private UiModule_ContributeDetailFragment$app_mobileRelease() {}

  /**
   * The Builder is bound as a Fragment injector factory entry. Without this entry the subcomponent
   * would be declared but never reachable.
   */
  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      DetailFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent's Builder creates one subcomponent instance for each injection.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface DetailFragmentSubcomponent extends AndroidInjector<DetailFragment> {
    abstract class Builder extends AndroidInjector.Builder<DetailFragment> {}
  }
}
