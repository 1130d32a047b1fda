/*
 * Builds a LitePushRemoteDataSource from NetworkModule using five dependencies that are pulled
 * from their providers at call time. The constructor and create() only store the module and the
 * providers, so no provider is touched until get() runs. get() resolves the context, preference
 * store, configuration, network configuration and PushLiteApi, then hands them with the module to
 * the static providePushApi. That method calls the module and throws NullPointerException if the
 * module returns null.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource;
import com.elvevan.android.push_lite.repo.push.remote.api.PushLiteApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NetworkModule_ProvidePushApiFactory implements Factory<LitePushRemoteDataSource> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  private final Provider<PushLiteApi> pushLiteApiProvider;

  public NetworkModule_ProvidePushApiFactory(NetworkModule module, Provider<Context> contextProvider,
      Provider<PreferenceStore> preferenceStoreProvider, Provider<Configuration> configurationProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<PushLiteApi> pushLiteApiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.configurationProvider = configurationProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
    this.pushLiteApiProvider = pushLiteApiProvider;
  }

  @Override
  public LitePushRemoteDataSource get() {
    // Java evaluates arguments left to right, so the providers are queried in this order on every
    // call; if one throws, the later ones are not queried and the module method is not reached.
    return providePushApi(module, contextProvider.get(), preferenceStoreProvider.get(), configurationProvider.get(), networkConfigurationProvider.get(), pushLiteApiProvider.get());
  }

  public static NetworkModule_ProvidePushApiFactory create(NetworkModule module,
      Provider<Context> contextProvider, Provider<PreferenceStore> preferenceStoreProvider,
      Provider<Configuration> configurationProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<PushLiteApi> pushLiteApiProvider) {
    return new NetworkModule_ProvidePushApiFactory(module, contextProvider, preferenceStoreProvider, configurationProvider, networkConfigurationProvider, pushLiteApiProvider);
  }

  /**
   * Static, so code that already holds the five resolved values can build the source without a
   * factory instance or any providers.
   */
  public static LitePushRemoteDataSource providePushApi(NetworkModule instance, Context context,
      PreferenceStore preferenceStore, Configuration configuration,
      NetworkConfiguration networkConfiguration, PushLiteApi pushLiteApi) {
    LitePushRemoteDataSource source = instance.providePushApi(context, preferenceStore, configuration, networkConfiguration, pushLiteApi);
    // Throws NullPointerException if the module returned null instead of a data source.
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
