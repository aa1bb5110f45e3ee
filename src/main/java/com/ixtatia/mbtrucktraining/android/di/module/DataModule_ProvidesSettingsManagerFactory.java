/*
 * Supplies a SettingsManager by passing an Application from its provider to
 * DataModule.providesSettingsManager. get() goes through provideInstance and then
 * proxyProvidesSettingsManager, which makes the module call and checks the result for null. The
 * SettingsManager is then an input to the language manager and local repository factories.
 */
package com.ixtatia.mbtrucktraining.android.di.module;

import android.app.Application;

import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidesSettingsManagerFactory implements Factory<SettingsManager> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  public DataModule_ProvidesSettingsManagerFactory(DataModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SettingsManager get() {
    return provideInstance(module, applicationProvider);
  }

  public static SettingsManager provideInstance(DataModule module,
      Provider<Application> applicationProvider) {
    // The Application provider is asked on every call, and no SettingsManager is cached here.
    return proxyProvidesSettingsManager(module, applicationProvider.get());
  }

  public static DataModule_ProvidesSettingsManagerFactory create(DataModule module,
      Provider<Application> applicationProvider) {
    return new DataModule_ProvidesSettingsManagerFactory(module, applicationProvider);
  }

  public static SettingsManager proxyProvidesSettingsManager(DataModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.providesSettingsManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
