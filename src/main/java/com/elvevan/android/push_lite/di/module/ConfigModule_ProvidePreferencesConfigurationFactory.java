/*
 * Turns a Context from its provider into a PreferenceConfiguration by way of
 * ConfigModule.providePreferencesConfiguration. get() keeps no result, so repeated calls query the
 * provider and the module each time.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.repo.config.PreferenceConfiguration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ConfigModule_ProvidePreferencesConfigurationFactory implements Factory {
  private final ConfigModule module;

  // This is raw-typed. The cast to Context happens in get(), so a wrong provider value throws
  // there.
  private final Provider contextProvider;

  public ConfigModule_ProvidePreferencesConfigurationFactory(ConfigModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceConfiguration get() {
    return providePreferencesConfiguration(module, (Context) contextProvider.get());
  }

  // This forwards to the constructor, and a null module surfaces only once the static method calls
  // it.
  public static ConfigModule_ProvidePreferencesConfigurationFactory create(ConfigModule module,
      Provider contextProvider) {
    return new ConfigModule_ProvidePreferencesConfigurationFactory(module, contextProvider);
  }

  // Each call invokes the module again. The returned configuration is first passed to
  // checkNotNullFromProvides.
  public static PreferenceConfiguration providePreferencesConfiguration(ConfigModule instance,
      Context context) {
    PreferenceConfiguration configuration = instance.providePreferencesConfiguration(context);
    Preconditions.checkNotNullFromProvides(configuration);
    return configuration;
  }
}
