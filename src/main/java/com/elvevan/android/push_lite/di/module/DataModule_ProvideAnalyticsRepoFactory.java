package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.AnalyticsEventDataSource;
import com.elvevan.android.push_lite.analytics.EventRepo;

import qk0.e_2;

import ue.a_2;

import yd.d_2;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DataModule_ProvideAnalyticsRepoFactory implements d_2 {
  private final DataModule module;

  private final a_2 pushApiProvider;

  public DataModule_ProvideAnalyticsRepoFactory(DataModule module,
      a_2 pushApiProvider) {
    this.module = module;
    this.pushApiProvider = pushApiProvider;
  }

  @Override
  public EventRepo get() {
    // The raw provider value is cast. A different type throws ClassCastException here.
    return provideAnalyticsRepo(module, (AnalyticsEventDataSource) pushApiProvider.get());
  }

  public static DataModule_ProvideAnalyticsRepoFactory create(DataModule module,
      a_2 pushApiProvider) {
    return new DataModule_ProvideAnalyticsRepoFactory(module, pushApiProvider);
  }

  // The module's repo passes through e_2.d before it is returned.
  public static EventRepo provideAnalyticsRepo(DataModule instance,
      AnalyticsEventDataSource pushApi) {
    EventRepo repo = instance.provideAnalyticsRepo(pushApi);
    e_2.d(repo);
    return repo;
  }
}
