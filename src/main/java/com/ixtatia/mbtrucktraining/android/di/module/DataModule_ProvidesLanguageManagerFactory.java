/*
 * Supplies a LanguageManager through DataModule.providesLanguageManager, fed with an Application
 * and a SettingsManager taken from providers. get() calls provideInstance, which resolves the
 * application first and the settings manager second. proxyProvidesLanguageManager then calls the
 * module method and rejects a null result.
 */
package com.ixtatia.mbtrucktraining.android.di.module;

import android.app.Application;

import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager;
import com.ixtatia.mbtrucktraining.android.utils.LanguageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidesLanguageManagerFactory implements Factory<LanguageManager> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public DataModule_ProvidesLanguageManagerFactory(DataModule module,
      Provider<Application> applicationProvider, Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public LanguageManager get() {
    return provideInstance(module, applicationProvider, settingsManagerProvider);
  }

  public static LanguageManager provideInstance(DataModule module,
      Provider<Application> applicationProvider, Provider<SettingsManager> settingsManagerProvider) {
    // Each get() reaches the module method again, because the factory itself keeps no
    // LanguageManager between calls.
    return proxyProvidesLanguageManager(module, applicationProvider.get(), settingsManagerProvider.get());
  }

  public static DataModule_ProvidesLanguageManagerFactory create(DataModule module,
      Provider<Application> applicationProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new DataModule_ProvidesLanguageManagerFactory(module, applicationProvider, settingsManagerProvider);
  }

  public static LanguageManager proxyProvidesLanguageManager(DataModule instance,
      Application application, SettingsManager settingsManager) {
    // If the module returns null, this throws NullPointerException carrying the message below
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.providesLanguageManager(application, settingsManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
