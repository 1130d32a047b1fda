package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.event.PushSettingsManager;

import qk0.e_2;

import ue.a_2;

import yd.d_2;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ConfigModule_ProvideSettingsManagerFactory implements d_2 {
  private final ConfigModule module;

  private final a_2 contextProvider;

  public ConfigModule_ProvideSettingsManagerFactory(ConfigModule module,
      a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PushSettingsManager get() {
    return provideSettingsManager(module, (Context) contextProvider.get());
  }

  public static ConfigModule_ProvideSettingsManagerFactory create(ConfigModule module,
      a_2 contextProvider) {
    return new ConfigModule_ProvideSettingsManagerFactory(module, contextProvider);
  }

  // The manager passes through e_2.d before being returned.
  public static PushSettingsManager provideSettingsManager(ConfigModule instance, Context context) {
    PushSettingsManager manager = instance.provideSettingsManager(context);
    e_2.d(manager);
    return manager;
  }
}
