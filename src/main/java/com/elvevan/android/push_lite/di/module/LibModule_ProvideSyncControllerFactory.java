/*
 * Creates the ISyncController by feeding eight dependencies to LibModule.provideSyncController:
 * the PushRepo, Configuration, NetworkConfiguration, IPushController, two IdsStorage instances,
 * the EventManager and a Context. The constructor and create() only store providers; get()
 * resolves every one of them, and the static helper forwards the values in the same order, then
 * rejects a null controller. The two IdsStorage inputs share a type, so only their position tells
 * waitingPushIdsStorage apart from pushProcessedIdsStorage.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.IPushController;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;
import com.elvevan.android.push_lite.sync.ISyncController;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LibModule_ProvideSyncControllerFactory implements Factory<ISyncController> {
  private final LibModule module;

  private final Provider<PushRepo> pushRepoImplProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  private final Provider<IPushController> pushControllerProvider;

  // Holds the same type as pushProcessedIdsStorageProvider; swapping the two in the constructor or
  // in create() still compiles but hands each store to the other parameter of the module method.
  private final Provider<IdsStorage> waitingPushIdsStorageProvider;

  private final Provider<IdsStorage> pushProcessedIdsStorageProvider;

  private final Provider<EventManager> analyticsEventManagerProvider;

  private final Provider<Context> contextProvider;

  // Context comes last here, unlike most factories in this package, so arguments must follow this
  // exact order.
  public LibModule_ProvideSyncControllerFactory(LibModule module,
      Provider<PushRepo> pushRepoImplProvider, Provider<Configuration> configurationProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<IPushController> pushControllerProvider,
      Provider<IdsStorage> waitingPushIdsStorageProvider,
      Provider<IdsStorage> pushProcessedIdsStorageProvider,
      Provider<EventManager> analyticsEventManagerProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.pushRepoImplProvider = pushRepoImplProvider;
    this.configurationProvider = configurationProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
    this.pushControllerProvider = pushControllerProvider;
    this.waitingPushIdsStorageProvider = waitingPushIdsStorageProvider;
    this.pushProcessedIdsStorageProvider = pushProcessedIdsStorageProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ISyncController get() {
    // All eight providers are read on every call, left to right; an exception from one leaves the
    // rest unread and no controller is built.
    return provideSyncController(module, pushRepoImplProvider.get(), configurationProvider.get(), networkConfigurationProvider.get(), pushControllerProvider.get(), waitingPushIdsStorageProvider.get(), pushProcessedIdsStorageProvider.get(), analyticsEventManagerProvider.get(), contextProvider.get());
  }

  // Static counterpart of the constructor, with identical argument order.
  public static LibModule_ProvideSyncControllerFactory create(LibModule module,
      Provider<PushRepo> pushRepoImplProvider, Provider<Configuration> configurationProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<IPushController> pushControllerProvider,
      Provider<IdsStorage> waitingPushIdsStorageProvider,
      Provider<IdsStorage> pushProcessedIdsStorageProvider,
      Provider<EventManager> analyticsEventManagerProvider, Provider<Context> contextProvider) {
    return new LibModule_ProvideSyncControllerFactory(module, pushRepoImplProvider, configurationProvider, networkConfigurationProvider, pushControllerProvider, waitingPushIdsStorageProvider, pushProcessedIdsStorageProvider, analyticsEventManagerProvider, contextProvider);
  }

  // Parameter order mirrors the module method exactly, including the waiting store before the
  // processed store.
  public static ISyncController provideSyncController(LibModule instance, PushRepo pushRepoImpl,
      Configuration configuration, NetworkConfiguration networkConfiguration,
      IPushController pushController, IdsStorage waitingPushIdsStorage,
      IdsStorage pushProcessedIdsStorage, EventManager analyticsEventManager, Context context) {
    ISyncController syncController = instance.provideSyncController(pushRepoImpl, configuration, networkConfiguration, pushController, waitingPushIdsStorage, pushProcessedIdsStorage, analyticsEventManager, context);
    // NullPointerException if the module yields null, so injected sync controllers are never null.
    Preconditions.checkNotNull(syncController);
    return syncController;
  }
}
