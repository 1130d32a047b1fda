package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.crypto.IEncryptedStore;

import qk0.e_2;

import ue.a_2;

import yd.d_2;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ConfigModule_ProvideEncryptedStoreFactory implements d_2 {
  private final ConfigModule module;

  private final a_2 contextProvider;

  public ConfigModule_ProvideEncryptedStoreFactory(ConfigModule module,
      a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IEncryptedStore get() {
    return provideEncryptedStore(module, (Context) contextProvider.get());
  }

  public static ConfigModule_ProvideEncryptedStoreFactory create(ConfigModule module,
      a_2 contextProvider) {
    return new ConfigModule_ProvideEncryptedStoreFactory(module, contextProvider);
  }

  // Calls the module once per invocation and runs the store through e_2.d before returning it.
  public static IEncryptedStore provideEncryptedStore(ConfigModule instance, Context context) {
    IEncryptedStore store = instance.provideEncryptedStore(context);
    e_2.d(store);
    return store;
  }
}
