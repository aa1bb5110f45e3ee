/*
 * Supplies Gson to Dagger by calling the module's providesGson. get, provideInstance and
 * proxyProvidesGson form a single chain, so every get calls providesGson again and nothing is
 * cached at this level. A null return becomes a NullPointerException carrying the non-Nullable
 * message.
 */
package com.ixtatia.mbtrucktraining.android.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory delegating to DataModule.providesGson; it has no dependencies.
 */
public final class DataModule_ProvidesGsonFactory implements Factory<Gson> {
  private final DataModule module;

  public DataModule_ProvidesGsonFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(DataModule module) {
    return proxyProvidesGson(module);
  }

  public static DataModule_ProvidesGsonFactory create(DataModule module) {
    return new DataModule_ProvidesGsonFactory(module);
  }

  public static Gson proxyProvidesGson(DataModule instance) {
    return Preconditions.checkNotNull(instance.providesGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
