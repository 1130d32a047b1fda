package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;

import qk0.e_2;

import ue.a_2;

import yd.d_2;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ConfigModule_ProvideConfigurationFactory implements d_2 {
  private final ConfigModule module;

  private final a_2 contextProvider;

  private final a_2 eventManagerProvider;

  public ConfigModule_ProvideConfigurationFactory(ConfigModule module,
      a_2 contextProvider, a_2 eventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public Configuration get() {
    return provideConfiguration(module, (Context) contextProvider.get(), (EventManager) eventManagerProvider.get());
  }

  public static ConfigModule_ProvideConfigurationFactory create(ConfigModule module,
      a_2 contextProvider, a_2 eventManagerProvider) {
    return new ConfigModule_ProvideConfigurationFactory(module, contextProvider, eventManagerProvider);
  }

  // Static entry point used without a factory instance. The module's result passes through e_2.d
  // before it is returned.
  public static Configuration provideConfiguration(ConfigModule instance, Context context,
      EventManager eventManager) {
    Configuration configuration = instance.provideConfiguration(context, eventManager);
    e_2.d(configuration);
    return configuration;
  }
}
