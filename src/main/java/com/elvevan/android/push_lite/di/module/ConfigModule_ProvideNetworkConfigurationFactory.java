/*
 * Builds a NetworkConfiguration from a Context and an IEncryptedStore. get() reads the context
 * provider first and the store provider second, because Java evaluates arguments left to right,
 * then delegates to the static provideNetworkConfiguration. Each get() repeats both provider
 * lookups and the module call.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.config.crypto.IEncryptedStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ConfigModule_ProvideNetworkConfigurationFactory implements Factory {
  private final ConfigModule module;

  private final Provider contextProvider;

  // The store provider is usually the store factory, but any raw Provider works as long as its
  // value can be cast to IEncryptedStore in get().
  private final Provider encryptedStoreProvider;

  public ConfigModule_ProvideNetworkConfigurationFactory(ConfigModule module,
      Provider contextProvider, Provider encryptedStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.encryptedStoreProvider = encryptedStoreProvider;
  }

  @Override
  public NetworkConfiguration get() {
    return provideNetworkConfiguration(module, (Context) contextProvider.get(), (IEncryptedStore) encryptedStoreProvider.get());
  }

  // This is equivalent to the constructor. No argument is checked here.
  public static ConfigModule_ProvideNetworkConfigurationFactory create(ConfigModule module,
      Provider contextProvider, Provider encryptedStoreProvider) {
    return new ConfigModule_ProvideNetworkConfigurationFactory(module, contextProvider, encryptedStoreProvider);
  }

  // The module result goes through checkNotNullFromProvides before callers see it.
  public static NetworkConfiguration provideNetworkConfiguration(ConfigModule instance,
      Context context, IEncryptedStore encryptedStore) {
    NetworkConfiguration configuration = instance.provideNetworkConfiguration(context, encryptedStore);
    Preconditions.checkNotNullFromProvides(configuration);
    return configuration;
  }
}
