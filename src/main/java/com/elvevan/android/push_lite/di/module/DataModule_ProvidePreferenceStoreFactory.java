/*
 * Supplies a PreferenceStore by passing a Context and a PreferenceConfiguration, each fetched from
 * its own provider, to DataModule.providePreferenceStore. get() does the fetching, the static
 * helper makes the call and the null check, and create() is the static way to build the factory
 * from the three dependencies.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvidePreferenceStoreFactory implements Factory<PreferenceStore> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceConfiguration> configurationProvider;

  public DataModule_ProvidePreferenceStoreFactory(DataModule module,
      Provider<Context> contextProvider, Provider<PreferenceConfiguration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public PreferenceStore get() {
    // Both providers are queried on every call and the module method runs again each time, so this
    // factory itself keeps no instance.
    return providePreferenceStore(module, contextProvider.get(), configurationProvider.get());
  }

  public static DataModule_ProvidePreferenceStoreFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<PreferenceConfiguration> configurationProvider) {
    return new DataModule_ProvidePreferenceStoreFactory(module, contextProvider, configurationProvider);
  }

  public static PreferenceStore providePreferenceStore(DataModule instance, Context context,
      PreferenceConfiguration configuration) {
    PreferenceStore store = instance.providePreferenceStore(context, configuration);
    // A null from the module stops here with a NullPointerException.
    Preconditions.checkNotNull(store);
    return store;
  }
}
