package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration;

import qk0.e_2;

import ue.a_2;

import yd.d_2;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ConfigModule_ProvidePreferencesConfigurationFactory implements d_2 {
  private final ConfigModule module;

  private final a_2 contextProvider;

  public ConfigModule_ProvidePreferencesConfigurationFactory(ConfigModule module,
      a_2 contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceConfiguration get() {
    return providePreferencesConfiguration(module, (Context) contextProvider.get());
  }

  public static ConfigModule_ProvidePreferencesConfigurationFactory create(ConfigModule module,
      a_2 contextProvider) {
    return new ConfigModule_ProvidePreferencesConfigurationFactory(module, contextProvider);
  }

  // Each call invokes the module again. The returned configuration is first passed to e_2.d.
  public static PreferenceConfiguration providePreferencesConfiguration(ConfigModule instance,
      Context context) {
    PreferenceConfiguration configuration = instance.providePreferencesConfiguration(context);
    e_2.d(configuration);
    return configuration;
  }
}
