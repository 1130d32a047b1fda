/*
 * Supplies an EventLocalMapper from DataModule with no inputs. get() simply calls the static
 * provideAnalyticsEventLocalMapper, which asks the module on every call.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.local.EventLocalMapper;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DataModule_ProvideAnalyticsEventLocalMapperFactory implements Factory {
  private final DataModule module;

  public DataModule_ProvideAnalyticsEventLocalMapperFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public EventLocalMapper get() {
    return provideAnalyticsEventLocalMapper(module);
  }

  // This forwards to the constructor. Storing a null module is allowed until get() is called.
  public static DataModule_ProvideAnalyticsEventLocalMapperFactory create(DataModule module) {
    return new DataModule_ProvideAnalyticsEventLocalMapperFactory(module);
  }

  // The mapper passes through checkNotNullFromProvides before being returned.
  public static EventLocalMapper provideAnalyticsEventLocalMapper(DataModule instance) {
    EventLocalMapper mapper = instance.provideAnalyticsEventLocalMapper();
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
