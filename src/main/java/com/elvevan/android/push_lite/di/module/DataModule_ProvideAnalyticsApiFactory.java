package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.AnalyticsApi;
import com.elvevan.android.push_lite.analytics.AnalyticsEventDataSource;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;

import qk0.e_2;

import ue.a_2;

import yd.d_2;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DataModule_ProvideAnalyticsApiFactory implements d_2 {
  private final DataModule module;

  private final a_2 apiProvider;

  private final a_2 networkConfigurationProvider;

  public DataModule_ProvideAnalyticsApiFactory(DataModule module,
      a_2 apiProvider,
      a_2 networkConfigurationProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  @Override
  public AnalyticsEventDataSource get() {
    // Both raw provider values are cast. A provider of the wrong type throws ClassCastException
    // here.
    return provideAnalyticsApi(module, (AnalyticsApi) apiProvider.get(), (NetworkConfiguration) networkConfigurationProvider.get());
  }

  public static DataModule_ProvideAnalyticsApiFactory create(DataModule module,
      a_2 apiProvider,
      a_2 networkConfigurationProvider) {
    return new DataModule_ProvideAnalyticsApiFactory(module, apiProvider, networkConfigurationProvider);
  }

  // The module combines api and networkConfiguration, and the result goes through e_2.d before it
  // is returned.
  public static AnalyticsEventDataSource provideAnalyticsApi(DataModule instance,
      AnalyticsApi api, NetworkConfiguration networkConfiguration) {
    AnalyticsEventDataSource source = instance.provideAnalyticsApi(api, networkConfiguration);
    e_2.d(source);
    return source;
  }
}
