/*
 * Supplies a PushSettingsManager built by ConfigModule from a Context drawn from its provider.
 * get() delegates to the static provideSettingsManager and caches nothing between calls.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.event.PushSettingsManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ConfigModule_ProvideSettingsManagerFactory implements Factory {
  private final ConfigModule module;

  // The raw provider's value is cast to Context only inside get().
  private final Provider contextProvider;

  public ConfigModule_ProvideSettingsManagerFactory(ConfigModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PushSettingsManager get() {
    return provideSettingsManager(module, (Context) contextProvider.get());
  }

  // This only forwards to the constructor, with no validation.
  public static ConfigModule_ProvideSettingsManagerFactory create(ConfigModule module,
      Provider contextProvider) {
    return new ConfigModule_ProvideSettingsManagerFactory(module, contextProvider);
  }

  // The manager passes through checkNotNullFromProvides before being returned.
  public static PushSettingsManager provideSettingsManager(ConfigModule instance, Context context) {
    PushSettingsManager manager = instance.provideSettingsManager(context);
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
