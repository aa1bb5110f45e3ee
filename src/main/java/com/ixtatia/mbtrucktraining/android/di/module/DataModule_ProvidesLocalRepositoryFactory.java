/*
 * Supplies a LocalRepository through DataModule.providesLocalRepository, a second route beside
 * LocalRepository_Factory, which calls the constructor directly. get() hands the stored module and
 * the settings, JSON parser and language manager providers to provideInstance. provideInstance
 * resolves the three dependencies and passes them to proxyProvidesLocalRepository, which calls the
 * module and refuses a null result.
 */
package com.ixtatia.mbtrucktraining.android.di.module;

import com.ixtatia.mbtrucktraining.android.data.local.LocalRepository;
import com.ixtatia.mbtrucktraining.android.data.local.settings.SettingsManager;
import com.ixtatia.mbtrucktraining.android.utils.JSONParser;
import com.ixtatia.mbtrucktraining.android.utils.LanguageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidesLocalRepositoryFactory implements Factory<LocalRepository> {
  private final DataModule module;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<JSONParser> jsonParserProvider;

  private final Provider<LanguageManager> languageManagerProvider;

  public DataModule_ProvidesLocalRepositoryFactory(DataModule module,
      Provider<SettingsManager> settingsManagerProvider, Provider<JSONParser> jsonParserProvider,
      Provider<LanguageManager> languageManagerProvider) {
    this.module = module;
    this.settingsManagerProvider = settingsManagerProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.languageManagerProvider = languageManagerProvider;
  }

  @Override
  public LocalRepository get() {
    return provideInstance(module, settingsManagerProvider, jsonParserProvider, languageManagerProvider);
  }

  public static LocalRepository provideInstance(DataModule module,
      Provider<SettingsManager> settingsManagerProvider, Provider<JSONParser> jsonParserProvider,
      Provider<LanguageManager> languageManagerProvider) {
    // Dependencies are resolved as settings manager, JSON parser, then language manager, matching
    // the module method's parameter order. A provider that throws ends the chain before the later
    // ones run.
    return proxyProvidesLocalRepository(module, settingsManagerProvider.get(), jsonParserProvider.get(), languageManagerProvider.get());
  }

  public static DataModule_ProvidesLocalRepositoryFactory create(DataModule module,
      Provider<SettingsManager> settingsManagerProvider, Provider<JSONParser> jsonParserProvider,
      Provider<LanguageManager> languageManagerProvider) {
    return new DataModule_ProvidesLocalRepositoryFactory(module, settingsManagerProvider, jsonParserProvider, languageManagerProvider);
  }

  public static LocalRepository proxyProvidesLocalRepository(DataModule instance,
      SettingsManager settingsManager, JSONParser jsonParser, LanguageManager languageManager) {
    // A null from the module method becomes a NullPointerException with this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(instance.providesLocalRepository(settingsManager, jsonParser, languageManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
