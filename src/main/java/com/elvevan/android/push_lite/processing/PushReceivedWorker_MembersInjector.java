/*
 * Populates a PushReceivedWorker with its analytics event manager, configuration, network
 * configuration and push repository, each pulled from a provider captured at construction.
 * injectMembers fetches the values in a fixed order and writes them through static setters. The
 * event manager goes through DefaultCoWorker_MembersInjector's setter rather than one here, while
 * the other three are assigned to the worker's own fields. Because the setters write fields
 * directly, those fields must remain accessible from this package.
 */
package com.elvevan.android.push_lite.processing;

import com.elvevan.android.push_lite.DefaultCoWorker_MembersInjector;
import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.PushRepo;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PushReceivedWorker_MembersInjector
    implements MembersInjector<PushReceivedWorker> {
  private final Provider<EventManager> analyticsEventManagerProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  private final Provider<PushRepo> pushRepoProvider;

  public PushReceivedWorker_MembersInjector(
      Provider<EventManager> analyticsEventManagerProvider,
      Provider<Configuration> configurationProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<PushRepo> pushRepoProvider) {
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    this.configurationProvider = configurationProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
    this.pushRepoProvider = pushRepoProvider;
  }

  public static MembersInjector<PushReceivedWorker> create(
      Provider<EventManager> analyticsEventManagerProvider,
      Provider<Configuration> configurationProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider,
      Provider<PushRepo> pushRepoProvider) {
    return new PushReceivedWorker_MembersInjector(
        analyticsEventManagerProvider,
        configurationProvider,
        networkConfigurationProvider,
        pushRepoProvider);
  }

  @Override
  public void injectMembers(PushReceivedWorker instance) {
    // Delegated to DefaultCoWorker_MembersInjector, so that class's setter assigns this value; it
    // runs first, before the three fields below.
    DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(
        instance, analyticsEventManagerProvider.get());
    // Each provider is read once per injectMembers call; if one throws, the fields after it stay
    // unset.
    injectConfiguration(instance, configurationProvider.get());
    injectNetworkConfiguration(instance, networkConfigurationProvider.get());
    injectPushRepo(instance, pushRepoProvider.get());
  }

  public static void injectConfiguration(
      PushReceivedWorker instance, Configuration configuration) {
    instance.configuration = configuration;
  }

  public static void injectNetworkConfiguration(
      PushReceivedWorker instance, NetworkConfiguration networkConfiguration) {
    instance.networkConfiguration = networkConfiguration;
  }

  /**
   * Callable on its own to set just the repository without reading any of the providers.
   */
  public static void injectPushRepo(PushReceivedWorker instance, PushRepo pushRepo) {
    instance.pushRepo = pushRepo;
  }
}
