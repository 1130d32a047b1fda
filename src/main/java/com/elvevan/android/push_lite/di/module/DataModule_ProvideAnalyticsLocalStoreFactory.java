package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.local.EventLocalMapper;
import com.elvevan.android.push_lite.analytics.local.EventLocalStore;

import qk0.e_2;

import ue.a_2;

import yd.d_2;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DataModule_ProvideAnalyticsLocalStoreFactory implements d_2 {
  private final DataModule module;

  private final a_2 contextProvider;

  private final a_2 eventLocalMapperProvider;

  public DataModule_ProvideAnalyticsLocalStoreFactory(DataModule module,
      a_2 contextProvider,
      a_2 eventLocalMapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventLocalMapperProvider = eventLocalMapperProvider;
  }

  @Override
  public EventLocalStore get() {
    // Each get() calls both providers and casts their results. A wrong type throws
    // ClassCastException.
    return provideAnalyticsLocalStore(module, (Context) contextProvider.get(), (EventLocalMapper) eventLocalMapperProvider.get());
  }

  public static DataModule_ProvideAnalyticsLocalStoreFactory create(DataModule module,
      a_2 contextProvider,
      a_2 eventLocalMapperProvider) {
    return new DataModule_ProvideAnalyticsLocalStoreFactory(module, contextProvider, eventLocalMapperProvider);
  }

  // The store returned by the module goes through e_2.d first.
  public static EventLocalStore provideAnalyticsLocalStore(DataModule instance, Context context,
      EventLocalMapper eventLocalMapper) {
    EventLocalStore store = instance.provideAnalyticsLocalStore(context, eventLocalMapper);
    e_2.d(store);
    return store;
  }
}
