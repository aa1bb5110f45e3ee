/*
 * Supplies a JSONParser by calling DataModule.providesJsonParser with an Application and a Gson
 * taken from providers. get() routes through provideInstance, which resolves both providers. It
 * then hands the values to proxyProvidesJsonParser, where the module method's result is checked
 * for null.
 */
package com.ixtatia.mbtrucktraining.android.di.module;

import android.app.Application;

import com.ixtatia.mbtrucktraining.android.utils.JSONParser;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidesJsonParserFactory implements Factory<JSONParser> {
  private final DataModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<Gson> gsonProvider;

  public DataModule_ProvidesJsonParserFactory(DataModule module,
      Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JSONParser get() {
    return provideInstance(module, applicationProvider, gsonProvider);
  }

  public static JSONParser provideInstance(DataModule module,
      Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    return proxyProvidesJsonParser(module, applicationProvider.get(), gsonProvider.get());
  }

  public static DataModule_ProvidesJsonParserFactory create(DataModule module,
      Provider<Application> applicationProvider, Provider<Gson> gsonProvider) {
    return new DataModule_ProvidesJsonParserFactory(module, applicationProvider, gsonProvider);
  }

  public static JSONParser proxyProvidesJsonParser(DataModule instance, Application application,
      Gson gson) {
    // A null from providesJsonParser fails here through Preconditions.checkNotNull with this
    // message, because the binding is not marked @Nullable. Anything reaching consumers of this
    // factory is therefore non-null.
    return Preconditions.checkNotNull(instance.providesJsonParser(application, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
