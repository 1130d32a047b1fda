/*
 * Supplies an IEncryptedStore by reading a Context from its provider and passing it to
 * ConfigModule.provideEncryptedStore through the static method. No instance is kept between calls.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.crypto.IEncryptedStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ConfigModule_ProvideEncryptedStoreFactory implements Factory {
  private final ConfigModule module;

  // This is raw-typed. get() casts its value to Context, so a wrong type fails only when get()
  // runs.
  private final Provider contextProvider;

  public ConfigModule_ProvideEncryptedStoreFactory(ConfigModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IEncryptedStore get() {
    return provideEncryptedStore(module, (Context) contextProvider.get());
  }

  // This forwards to the constructor without validating the arguments.
  public static ConfigModule_ProvideEncryptedStoreFactory create(ConfigModule module,
      Provider contextProvider) {
    return new ConfigModule_ProvideEncryptedStoreFactory(module, contextProvider);
  }

  // Calls the module once per invocation and runs the store through checkNotNullFromProvides
  // before returning it.
  public static IEncryptedStore provideEncryptedStore(ConfigModule instance, Context context) {
    IEncryptedStore store = instance.provideEncryptedStore(context);
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
