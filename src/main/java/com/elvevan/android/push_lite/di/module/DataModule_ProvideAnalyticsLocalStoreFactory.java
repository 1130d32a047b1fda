/*
 * Builds an EventLocalStore from a Context and an EventLocalMapper via DataModule. get() reads the
 * context provider, then the mapper provider, casts each, and passes both through the static
 * provideAnalyticsLocalStore. Nothing is cached, so every get() repeats both provider calls and
 * the module call.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.local.EventLocalMapper;
import com.elvevan.android.push_lite.analytics.local.EventLocalStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DataModule_ProvideAnalyticsLocalStoreFactory implements Factory {
  private final DataModule module;

  private final Provider contextProvider;

  // The mapper provider is commonly the EventLocalMapper factory, but any raw Provider whose value
  // casts to EventLocalMapper works.
  private final Provider eventLocalMapperProvider;

  public DataModule_ProvideAnalyticsLocalStoreFactory(DataModule module,
      Provider contextProvider,
      Provider eventLocalMapperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventLocalMapperProvider = eventLocalMapperProvider;
  }

  @Override
  public EventLocalStore get() {
    return provideAnalyticsLocalStore(module, (Context) contextProvider.get(), (EventLocalMapper) eventLocalMapperProvider.get());
  }

  // create() forwards to the constructor without checking for null.
  public static DataModule_ProvideAnalyticsLocalStoreFactory create(DataModule module,
      Provider contextProvider,
      Provider eventLocalMapperProvider) {
    return new DataModule_ProvideAnalyticsLocalStoreFactory(module, contextProvider, eventLocalMapperProvider);
  }

  // The store returned by the module goes through checkNotNullFromProvides first.
  public static EventLocalStore provideAnalyticsLocalStore(DataModule instance, Context context,
      EventLocalMapper eventLocalMapper) {
    EventLocalStore store = instance.provideAnalyticsLocalStore(context, eventLocalMapper);
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
