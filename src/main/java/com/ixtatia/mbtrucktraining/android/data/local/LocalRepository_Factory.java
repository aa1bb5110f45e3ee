/*
 * Creates LocalRepository objects from a settings manager, a JSON parser and a language manager.
 * get() forwards its three stored providers to the static provideInstance, which resolves each one
 * and calls the constructor. create() wraps providers in a new factory, and newLocalRepository()
 * builds straight from values that are already resolved.
 */
package com.ixtatia.mbtrucktraining.android.data.local;

import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager;
import com.ixtatia.mbtrucktraining.android.utils.JSONParser;
import com.ixtatia.mbtrucktraining.android.utils.LanguageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalRepository_Factory implements Factory<LocalRepository> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<JSONParser> jsonParserProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  public LocalRepository_Factory(Provider<SettingsManager> settingsManagerProvider,
      Provider<JSONParser> jsonParserProvider, Provider<LanguageManager> languageManagerProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.languageManagerProvider = languageManagerProvider;
  }

  @Override
  public LocalRepository get() {
    return provideInstance(settingsManagerProvider, jsonParserProvider, languageManagerProvider);
  }

  public static LocalRepository provideInstance(Provider<SettingsManager> settingsManagerProvider,
      Provider<JSONParser> jsonParserProvider, Provider<LanguageManager> languageManagerProvider) {
    // Providers are resolved left to right in constructor order: settings manager, then JSON
    // parser, then language manager. If one throws, construction stops before the later providers
    // are asked.
    return new LocalRepository(
        settingsManagerProvider.get(), jsonParserProvider.get(), languageManagerProvider.get());
  }

  public static LocalRepository_Factory create(Provider<SettingsManager> settingsManagerProvider,
      Provider<JSONParser> jsonParserProvider, Provider<LanguageManager> languageManagerProvider) {
    return new LocalRepository_Factory(settingsManagerProvider, jsonParserProvider, languageManagerProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold all three dependencies.
   */
  public static LocalRepository newLocalRepository(SettingsManager settingsManager,
      JSONParser jsonParser, LanguageManager languageManager) {
    return new LocalRepository(settingsManager, jsonParser, languageManager);
  }
}
