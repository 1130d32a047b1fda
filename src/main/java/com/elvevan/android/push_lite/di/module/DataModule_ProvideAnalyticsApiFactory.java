/*
 * Builds an AnalyticsEventDataSource from an AnalyticsApi and a NetworkConfiguration via
 * DataModule.provideAnalyticsApi. get() reads apiProvider before networkConfigurationProvider,
 * following Java's left-to-right argument order, and casts each value to its expected type. No
 * result is kept, so each get() repeats both lookups and the module call.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.AnalyticsApi;
import com.elvevan.android.push_lite.analytics.AnalyticsEventDataSource;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DataModule_ProvideAnalyticsApiFactory implements Factory {
  private final DataModule module;

  // This yields the AnalyticsApi. The result type of the whole factory is the data source, not the
  // api.
  private final Provider apiProvider;

  private final Provider networkConfigurationProvider;

  public DataModule_ProvideAnalyticsApiFactory(DataModule module,
      Provider apiProvider,
      Provider networkConfigurationProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  @Override
  public AnalyticsEventDataSource get() {
    return provideAnalyticsApi(module, (AnalyticsApi) apiProvider.get(), (NetworkConfiguration) networkConfigurationProvider.get());
  }

  // create() passes its arguments straight to the constructor, so a null provider fails only on
  // get().
  public static DataModule_ProvideAnalyticsApiFactory create(DataModule module,
      Provider apiProvider,
      Provider networkConfigurationProvider) {
    return new DataModule_ProvideAnalyticsApiFactory(module, apiProvider, networkConfigurationProvider);
  }

  // The module combines api and networkConfiguration, and the result goes through
  // checkNotNullFromProvides before it is returned.
  public static AnalyticsEventDataSource provideAnalyticsApi(DataModule instance,
      AnalyticsApi api, NetworkConfiguration networkConfiguration) {
    AnalyticsEventDataSource source = instance.provideAnalyticsApi(api, networkConfiguration);
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
