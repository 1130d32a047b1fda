package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.config.crypto.IEncryptedStore;

import qk0.e_2;

import ue.a_2;

import yd.d_2;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ConfigModule_ProvideNetworkConfigurationFactory implements d_2 {
  private final ConfigModule module;

  private final a_2 contextProvider;

  private final a_2 encryptedStoreProvider;

  public ConfigModule_ProvideNetworkConfigurationFactory(ConfigModule module,
      a_2 contextProvider, a_2 encryptedStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.encryptedStoreProvider = encryptedStoreProvider;
  }

  @Override
  public NetworkConfiguration get() {
    // Both provider results are cast unchecked. A mismatch throws ClassCastException on each get()
    // call.
    return provideNetworkConfiguration(module, (Context) contextProvider.get(), (IEncryptedStore) encryptedStoreProvider.get());
  }

  public static ConfigModule_ProvideNetworkConfigurationFactory create(ConfigModule module,
      a_2 contextProvider, a_2 encryptedStoreProvider) {
    return new ConfigModule_ProvideNetworkConfigurationFactory(module, contextProvider, encryptedStoreProvider);
  }

  // The module result goes through e_2.d before callers see it.
  public static NetworkConfiguration provideNetworkConfiguration(ConfigModule instance,
      Context context, IEncryptedStore encryptedStore) {
    NetworkConfiguration configuration = instance.provideNetworkConfiguration(context, encryptedStore);
    e_2.d(configuration);
    return configuration;
  }
}
