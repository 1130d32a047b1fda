/*
 * Produces the EventRepo from an AnalyticsEventDataSource via DataModule.provideAnalyticsRepo.
 * get() reads and casts one provider value and delegates to the static method, which repeats the
 * module call each time.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.AnalyticsEventDataSource;
import com.elvevan.android.push_lite.analytics.EventRepo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DataModule_ProvideAnalyticsRepoFactory implements Factory {
  private final DataModule module;

  // Despite its name, this provider must yield an AnalyticsEventDataSource, because get() casts to
  // that type and throws ClassCastException otherwise.
  private final Provider pushApiProvider;

  public DataModule_ProvideAnalyticsRepoFactory(DataModule module,
      Provider pushApiProvider) {
    this.module = module;
    this.pushApiProvider = pushApiProvider;
  }

  @Override
  public EventRepo get() {
    return provideAnalyticsRepo(module, (AnalyticsEventDataSource) pushApiProvider.get());
  }

  // This forwards to the constructor, with no argument checks.
  public static DataModule_ProvideAnalyticsRepoFactory create(DataModule module,
      Provider pushApiProvider) {
    return new DataModule_ProvideAnalyticsRepoFactory(module, pushApiProvider);
  }

  // The module's repo passes through checkNotNullFromProvides before it is returned.
  public static EventRepo provideAnalyticsRepo(DataModule instance,
      AnalyticsEventDataSource pushApi) {
    EventRepo repo = instance.provideAnalyticsRepo(pushApi);
    Preconditions.checkNotNullFromProvides(repo);
    return repo;
  }
}
