/*
 * Produces the PushDeviceInfo through NetworkModule.provideDeviceInfo from a Context, the
 * PreferenceStore and the Configuration. get() fetches all three from their providers, and the
 * static helper calls the module and checks for null. A Provider of this result type is what the
 * push controller factory forwards unresolved to its module.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideDeviceInfoFactory implements Factory<PushDeviceInfo> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<Configuration> configurationProvider;

  public NetworkModule_ProvideDeviceInfoFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public PushDeviceInfo get() {
    // Each call re-reads all three providers and runs the module method again; no result is kept
    // here.
    return provideDeviceInfo(module, contextProvider.get(), preferenceStoreProvider.get(), configurationProvider.get());
  }

  public static NetworkModule_ProvideDeviceInfoFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Configuration> configurationProvider) {
    return new NetworkModule_ProvideDeviceInfoFactory(module, contextProvider, preferenceStoreProvider, configurationProvider);
  }

  public static PushDeviceInfo provideDeviceInfo(NetworkModule instance, Context context,
      PreferenceStore preferenceStore, Configuration configuration) {
    PushDeviceInfo info = instance.provideDeviceInfo(context, preferenceStore, configuration);
    // A null device info raises NullPointerException here.
    Preconditions.checkNotNull(info);
    return info;
  }
}
