/*
 * Produces the EventManager from an EventRepo and an EventLocalStore through
 * DataModule.provideAnalytics. get() reads the repo provider first and the local store provider
 * second, casts both, and delegates to the static method. Each get() asks both providers and the
 * module again.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.EventRepo;
import com.elvevan.android.push_lite.analytics.local.EventLocalStore;
import com.elvevan.android.push_lite.analytics.manager.EventManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DataModule_ProvideAnalyticsFactory implements Factory {
  private final DataModule module;

  private final Provider eventRepoProvider;

  // Its value reaches the module as the localStorage argument of provideAnalytics.
  private final Provider eventLocalStoreProvider;

  public DataModule_ProvideAnalyticsFactory(DataModule module,
      Provider eventRepoProvider,
      Provider eventLocalStoreProvider) {
    this.module = module;
    this.eventRepoProvider = eventRepoProvider;
    this.eventLocalStoreProvider = eventLocalStoreProvider;
  }

  @Override
  public EventManager get() {
    return provideAnalytics(module, (EventRepo) eventRepoProvider.get(), (EventLocalStore) eventLocalStoreProvider.get());
  }

  // This only forwards to the constructor and checks nothing.
  public static DataModule_ProvideAnalyticsFactory create(DataModule module,
      Provider eventRepoProvider,
      Provider eventLocalStoreProvider) {
    return new DataModule_ProvideAnalyticsFactory(module, eventRepoProvider, eventLocalStoreProvider);
  }

  // The module result is passed to checkNotNullFromProvides before it is returned.
  public static EventManager provideAnalytics(DataModule instance, EventRepo eventRepo,
      EventLocalStore localStorage) {
    EventManager manager = instance.provideAnalytics(eventRepo, localStorage);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
