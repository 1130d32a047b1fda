/*
 * Supplies an IdsStorage to the dependency graph by building it through
 * DataModule.providePendingProcessingStore with a Context fetched from its provider. get()
 * resolves the Context and delegates to the static helper, which also serves callers that already
 * hold the arguments.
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
public final class DataModule_ProvidePendingProcessingStoreFactory implements Factory<IdsStorage> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  public DataModule_ProvidePendingProcessingStoreFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IdsStorage get() {
    return providePendingProcessingStore(module, contextProvider.get());
  }

  public static DataModule_ProvidePendingProcessingStoreFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvidePendingProcessingStoreFactory(module, contextProvider);
  }

  public static IdsStorage providePendingProcessingStore(DataModule instance, Context context) {
    IdsStorage storage = instance.providePendingProcessingStore(context);
    // Rejects a null result from the module with a NullPointerException, so consumers of this
    // binding never receive null.
    Preconditions.checkNotNull(storage);
    return storage;
  }
}
