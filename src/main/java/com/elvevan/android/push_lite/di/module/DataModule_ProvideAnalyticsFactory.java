package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.EventRepo;
import com.elvevan.android.push_lite.analytics.local.EventLocalStore;
import com.elvevan.android.push_lite.analytics.manager.EventManager;

import qk0.e_2;

import ue.a_2;

import yd.d_2;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DataModule_ProvideAnalyticsFactory implements d_2 {
  private final DataModule module;

  private final a_2 eventRepoProvider;

  private final a_2 eventLocalStoreProvider;

  public DataModule_ProvideAnalyticsFactory(DataModule module,
      a_2 eventRepoProvider,
      a_2 eventLocalStoreProvider) {
    this.module = module;
    this.eventRepoProvider = eventRepoProvider;
    this.eventLocalStoreProvider = eventLocalStoreProvider;
  }

  @Override
  public EventManager get() {
    // Casts both provider results. A mismatched provider throws ClassCastException on get().
    return provideAnalytics(module, (EventRepo) eventRepoProvider.get(), (EventLocalStore) eventLocalStoreProvider.get());
  }

  public static DataModule_ProvideAnalyticsFactory create(DataModule module,
      a_2 eventRepoProvider,
      a_2 eventLocalStoreProvider) {
    return new DataModule_ProvideAnalyticsFactory(module, eventRepoProvider, eventLocalStoreProvider);
  }

  // The module result is passed to e_2.d before it is returned.
  public static EventManager provideAnalytics(DataModule instance, EventRepo eventRepo,
      EventLocalStore localStorage) {
    EventManager manager = instance.provideAnalytics(eventRepo, localStorage);
    e_2.d(manager);
    return manager;
  }
}
