/*
 * Adapts ConfigModule.provideConfiguration to Dagger's Factory interface. get() reads a Context
 * and an EventManager from the two providers, in that order, and hands them to the static
 * provideConfiguration. Nothing is cached, so each get() queries both providers and calls the
 * module again.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ConfigModule_ProvideConfigurationFactory implements Factory {
  private final ConfigModule module;

  // Both providers are raw-typed, so get() casts their values. A provider yielding another type
  // fails with ClassCastException inside get(), not when the factory is built.
  private final Provider contextProvider;

  private final Provider eventManagerProvider;

  public ConfigModule_ProvideConfigurationFactory(ConfigModule module,
      Provider contextProvider, Provider eventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public Configuration get() {
    return provideConfiguration(module, (Context) contextProvider.get(), (EventManager) eventManagerProvider.get());
  }

  // create() only forwards to the constructor. Neither checks the module or providers for null, so
  // a null shows up on the first get().
  public static ConfigModule_ProvideConfigurationFactory create(ConfigModule module,
      Provider contextProvider, Provider eventManagerProvider) {
    return new ConfigModule_ProvideConfigurationFactory(module, contextProvider, eventManagerProvider);
  }

  // Static entry point used without a factory instance. The module's result passes through
  // checkNotNullFromProvides before it is returned.
  public static Configuration provideConfiguration(ConfigModule instance, Context context,
      EventManager eventManager) {
    Configuration configuration = instance.provideConfiguration(context, eventManager);
    Preconditions.checkNotNullFromProvides(configuration);
    return configuration;
  }
}
