package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource;
import com.elvevan.android.push_lite.repo.push.remote.api.PushLiteApi;

import qk0.e_2;

import ue.a_2;

import yd.d_2;

/**
 * Builds LitePushRemoteDataSource from five providers. None of them is read until get() runs.
 */
public final class NetworkModule_ProvidePushApiFactory implements d_2<LitePushRemoteDataSource> {
  private final NetworkModule module;

  private final a_2<Context> contextProvider;

  private final a_2<PreferenceStore> preferenceStoreProvider;

  private final a_2<Configuration> configurationProvider;

  private final a_2<NetworkConfiguration> networkConfigurationProvider;

  private final a_2<PushLiteApi> pushLiteApiProvider;

  public NetworkModule_ProvidePushApiFactory(NetworkModule module, a_2<Context> contextProvider,
      a_2<PreferenceStore> preferenceStoreProvider, a_2<Configuration> configurationProvider,
      a_2<NetworkConfiguration> networkConfigurationProvider,
      a_2<PushLiteApi> pushLiteApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.configurationProvider = configurationProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
    this.pushLiteApiProvider = pushLiteApiProvider;
  }

  @Override
  public LitePushRemoteDataSource get() {
    // Java evaluates arguments left to right, so the providers are read in this order: context,
    // preference store, configuration, network configuration, API. Each call reads all five again.
    return providePushApi(module, contextProvider.get(), preferenceStoreProvider.get(), configurationProvider.get(), networkConfigurationProvider.get(), pushLiteApiProvider.get());
  }

  public static NetworkModule_ProvidePushApiFactory create(NetworkModule module,
      a_2<Context> contextProvider, a_2<PreferenceStore> preferenceStoreProvider,
      a_2<Configuration> configurationProvider,
      a_2<NetworkConfiguration> networkConfigurationProvider,
      a_2<PushLiteApi> pushLiteApiProvider) {
    return new NetworkModule_ProvidePushApiFactory(module, contextProvider, preferenceStoreProvider, configurationProvider, networkConfigurationProvider, pushLiteApiProvider);
  }

  /**
   * Static entry point for callers that already hold the five resolved values and need no
   * providers.
   */
  public static LitePushRemoteDataSource providePushApi(NetworkModule instance, Context context,
      PreferenceStore preferenceStore, Configuration configuration,
      NetworkConfiguration networkConfiguration, PushLiteApi pushLiteApi) {
    LitePushRemoteDataSource source = instance.providePushApi(context, preferenceStore, configuration, networkConfiguration, pushLiteApi);
    e_2.d(source);
    return source;
  }
}
