/*
 * Creates the TokenController from four inputs, a Context, the Configuration, the PushRepo and the
 * EventManager, via DataModule.provideTokenController. The constructor only stores the module and
 * the four providers, and nothing is resolved until get() is called, which fetches every input and
 * hands it to the static helper. The helper forwards the values unchanged and checks the result
 * for null, so each request from get() makes exactly one module call.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.tokens.TokenController;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvideTokenControllerFactory implements Factory<TokenController> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<PushRepo> pushRepoProvider;

  private final Provider<EventManager> eventManagerProvider;

  public DataModule_ProvideTokenControllerFactory(DataModule module,
      Provider<Context> contextProvider, Provider<Configuration> configurationProvider,
      Provider<PushRepo> pushRepoProvider, Provider<EventManager> eventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.pushRepoProvider = pushRepoProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public TokenController get() {
    // The four providers are read left to right in argument order; if one of them throws, the
    // later ones are not read and no controller is built.
    return provideTokenController(module, contextProvider.get(), configurationProvider.get(), pushRepoProvider.get(), eventManagerProvider.get());
  }

  public static DataModule_ProvideTokenControllerFactory create(DataModule module,
      Provider<Context> contextProvider, Provider<Configuration> configurationProvider,
      Provider<PushRepo> pushRepoProvider, Provider<EventManager> eventManagerProvider) {
    return new DataModule_ProvideTokenControllerFactory(module, contextProvider, configurationProvider, pushRepoProvider, eventManagerProvider);
  }

  public static TokenController provideTokenController(DataModule instance, Context context,
      Configuration configuration, PushRepo pushRepo, EventManager eventManager) {
    TokenController controller = instance.provideTokenController(context, configuration, pushRepo, eventManager);
    // A null controller from the module ends in a NullPointerException here.
    Preconditions.checkNotNull(controller);
    return controller;
  }
}
