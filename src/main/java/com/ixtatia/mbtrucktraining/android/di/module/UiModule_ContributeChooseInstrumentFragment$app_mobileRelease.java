/*
 * Registers an injector for ChooseInstrumentFragment. Its subcomponent installs ActivityModule
 * even though the target is a fragment. The subcomponent's Builder is contributed to a multibound
 * map of androidx Fragment injector factories.
 */
package com.ixtatia.mbtrucktraining.android.di.module;

import androidx.fragment.app.Fragment;

import com.ixtatia.mbtrucktraining.android.ui.settings.ChooseInstrumentFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UiModule_ContributeChooseInstrumentFragment$app_mobileRelease.ChooseInstrumentFragmentSubcomponent.class)
public abstract class UiModule_ContributeChooseInstrumentFragment$app_mobileRelease {
  private UiModule_ContributeChooseInstrumentFragment$app_mobileRelease() {}

  /**
   * Binds the Builder as an AndroidInjector.Factory for the androidx Fragment type, not the
   * framework one, so the entry joins the androidx Fragment map.
   */
  @Binds
  @IntoMap
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ChooseInstrumentFragmentSubcomponent.Builder builder);

  /**
   * Each injection builds this subcomponent from its Builder, then injects the fragment's members.
   */
  @Subcomponent(modules = ActivityModule.class)
  public interface ChooseInstrumentFragmentSubcomponent extends AndroidInjector<ChooseInstrumentFragment> {
    abstract class Builder extends AndroidInjector.Builder<ChooseInstrumentFragment> {}
  }
}
