/*
 * Supplies an IdsStorage through DataModule.provideProcessedStore, taking only a Context. It has
 * the same shape as the pending-processing store factory, and because both produce IdsStorage the
 * type alone does not tell the two stores apart; which factory backs a dependency decides which
 * store it gets.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvideProcessedStoreFactory implements Factory<IdsStorage> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvideProcessedStoreFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IdsStorage get() {
    return provideProcessedStore(module, contextProvider.get());
  }

  public static DataModule_ProvideProcessedStoreFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideProcessedStoreFactory(module, contextProvider);
  }

  public static IdsStorage provideProcessedStore(DataModule instance, Context context) {
    IdsStorage storage = instance.provideProcessedStore(context);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNull(storage);
    return storage;
  }
}
