/*
 * Populates a TechPushWorker with five dependencies: analytics event manager, configuration,
 * network configuration, push repository and an IdsStorage for waiting push ids, each taken from a
 * provider captured by the constructor or create. injectMembers reads the providers in that order
 * and assigns the results through static setters. The event manager is written by
 * DefaultCoWorker_MembersInjector's setter, while the remaining four go straight into the worker's
 * own fields, which therefore must stay accessible from this package.
 */
package com.elvevan.android.push_lite.processing;

import com.elvevan.android.push_lite.DefaultCoWorker_MembersInjector;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TechPushWorker_MembersInjector implements MembersInjector<TechPushWorker> {
  private final Provider<EventManager> analyticsEventManagerProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  private final Provider<PushRepo> pushRepoProvider;

  /**
   * Supplies the waitingPushIdsStorage field; of the five providers, only this one has no
   * counterpart in PushReceivedWorker_MembersInjector.
   */
  private final Provider<IdsStorage> waitingPushIdsStorageProvider;

  public TechPushWorker_MembersInjector(
      Provider<EventManager> analyticsEventManagerProvider,
      Provider<Configuration> configurationProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<PushRepo> pushRepoProvider,
      Provider<IdsStorage> waitingPushIdsStorageProvider) {
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.configurationProvider = configurationProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
    this.pushRepoProvider = pushRepoProvider;
    this.waitingPushIdsStorageProvider = waitingPushIdsStorageProvider;
  }

  public static MembersInjector<TechPushWorker> create(
      Provider<EventManager> analyticsEventManagerProvider,
      Provider<Configuration> configurationProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<PushRepo> pushRepoProvider,
      Provider<IdsStorage> waitingPushIdsStorageProvider) {
    return new TechPushWorker_MembersInjector(
        analyticsEventManagerProvider,
        configurationProvider,
        networkConfigurationProvider,
        pushRepoProvider,
        waitingPushIdsStorageProvider);
  }

  @Override
  public void injectMembers(TechPushWorker instance) {
    // Runs first, through DefaultCoWorker_MembersInjector, and the four local setters follow in
    // declaration order.
    DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(
        instance, analyticsEventManagerProvider.get());
    // A provider that throws stops injection at that point, leaving its field and every later one
    // unset.
    injectConfiguration(instance, configurationProvider.get());
    injectNetworkConfiguration(instance, networkConfigurationProvider.get());
    injectPushRepo(instance, pushRepoProvider.get());
    injectWaitingPushIdsStorage(instance, waitingPushIdsStorageProvider.get());
  }

  public static void injectConfiguration(TechPushWorker instance, Configuration configuration) {
    instance.configuration = configuration;
  }

  public static void injectNetworkConfiguration(
      TechPushWorker instance, NetworkConfiguration networkConfiguration) {
    instance.networkConfiguration = networkConfiguration;
  }

  public static void injectPushRepo(TechPushWorker instance, PushRepo pushRepo) {
    instance.pushRepo = pushRepo;
  }

  /**
   * Like the other setters, can be called alone to assign just this field without touching any
   * provider.
   */
  public static void injectWaitingPushIdsStorage(
      TechPushWorker instance, IdsStorage waitingPushIdsStorage) {
    instance.waitingPushIdsStorage = waitingPushIdsStorage;
  }
}
