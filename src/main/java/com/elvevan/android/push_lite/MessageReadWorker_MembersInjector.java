/*
 * Dagger members injector for MessageReadWorker. It holds four raw providers. On injectMembers it
 * takes one value from each and assigns analyticsEventManager, pushRepo, configuration and
 * networkConfiguration, in that order. The analytics field goes through
 * DefaultCoWorker_MembersInjector's setter, since MessageReadWorker is a DefaultCoWorker subtype.
 * The static inject methods can also set a single field directly without any provider.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.PushRepo;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MessageReadWorker_MembersInjector implements MembersInjector<MessageReadWorker> {
    private final Provider analyticsEventManagerProvider;
    private final Provider configurationProvider;
    private final Provider networkConfigurationProvider;
    private final Provider pushRepoProvider;

    /**
     * Parameter order (analytics, pushRepo, configuration, networkConfiguration) differs from
     * field order; with all providers raw, swapped arguments still compile and only fail as a
     * ClassCastException in injectMembers.
     */
    public MessageReadWorker_MembersInjector(Provider analyticsEventManagerProvider, Provider pushRepoProvider, Provider configurationProvider, Provider networkConfigurationProvider) {
        this.analyticsEventManagerProvider = analyticsEventManagerProvider;
        this.pushRepoProvider = pushRepoProvider;
        this.configurationProvider = configurationProvider;
        this.networkConfigurationProvider = networkConfigurationProvider;
    }

    public static MembersInjector<MessageReadWorker> create(Provider analyticsEventManagerProvider, Provider pushRepoProvider, Provider configurationProvider, Provider networkConfigurationProvider) {
        return new MessageReadWorker_MembersInjector(analyticsEventManagerProvider, pushRepoProvider, configurationProvider, networkConfigurationProvider);
    }

    @Override
    public void injectMembers(MessageReadWorker instance) {
        // Every injectMembers call queries each provider again; whether the same object comes back
        // depends on that provider.
        DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, (EventManager) this.analyticsEventManagerProvider.get());
        injectPushRepo(instance, (PushRepo) this.pushRepoProvider.get());
        injectConfiguration(instance, (Configuration) this.configurationProvider.get());
        injectNetworkConfiguration(instance, (NetworkConfiguration) this.networkConfigurationProvider.get());
    }

    public static void injectPushRepo(MessageReadWorker instance, PushRepo pushRepo) {
        instance.pushRepo = pushRepo;
    }

    public static void injectConfiguration(MessageReadWorker instance, Configuration configuration) {
        instance.configuration = configuration;
    }

    public static void injectNetworkConfiguration(MessageReadWorker instance, NetworkConfiguration networkConfiguration) {
        instance.networkConfiguration = networkConfiguration;
    }
}
