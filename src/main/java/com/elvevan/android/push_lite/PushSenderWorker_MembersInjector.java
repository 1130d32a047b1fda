/*
 * Dagger members injector for PushSenderWorker, the largest here, with six raw providers.
 * injectMembers queries each once per call. It assigns analyticsEventManager,
 * notificationDispatcher, configuration, networkConfiguration, pushRepo and waitingPushIdsStorage,
 * in that order. The analytics field is set through DefaultCoWorker_MembersInjector, as with the
 * other workers, because PushSenderWorker is a DefaultCoWorker subtype. Each remaining field has
 * its own static setter that assigns a given value directly.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PushSenderWorker_MembersInjector implements MembersInjector<PushSenderWorker> {
    private final Provider analyticsEventManagerProvider;
    private final Provider configurationProvider;
    private final Provider networkConfigurationProvider;
    private final Provider notificationDispatcherProvider;
    private final Provider pushRepoProvider;
    private final Provider waitingPushIdsStorageProvider;

    /**
     * Parameter order puts notificationDispatcher second and differs from the declared field
     * order; every provider is raw, so a swapped argument compiles and surfaces only as a
     * ClassCastException in injectMembers.
     */
    public PushSenderWorker_MembersInjector(Provider analyticsEventManagerProvider, Provider notificationDispatcherProvider, Provider configurationProvider, Provider networkConfigurationProvider, Provider pushRepoProvider, Provider waitingPushIdsStorageProvider) {
        this.analyticsEventManagerProvider = analyticsEventManagerProvider;
        this.notificationDispatcherProvider = notificationDispatcherProvider;
        this.configurationProvider = configurationProvider;
        this.networkConfigurationProvider = networkConfigurationProvider;
        this.pushRepoProvider = pushRepoProvider;
        this.waitingPushIdsStorageProvider = waitingPushIdsStorageProvider;
    }

    public static MembersInjector<PushSenderWorker> create(Provider analyticsEventManagerProvider, Provider notificationDispatcherProvider, Provider configurationProvider, Provider networkConfigurationProvider, Provider pushRepoProvider, Provider waitingPushIdsStorageProvider) {
        return new PushSenderWorker_MembersInjector(analyticsEventManagerProvider, notificationDispatcherProvider, configurationProvider, networkConfigurationProvider, pushRepoProvider, waitingPushIdsStorageProvider);
    }

    @Override
    public void injectMembers(PushSenderWorker instance) {
        // A provider that throws here stops injection before any later field is set, leaving those
        // fields unassigned.
        DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, (EventManager) this.analyticsEventManagerProvider.get());
        injectNotificationDispatcher(instance, (NotificationDispatcher) this.notificationDispatcherProvider.get());
        injectConfiguration(instance, (Configuration) this.configurationProvider.get());
        injectNetworkConfiguration(instance, (NetworkConfiguration) this.networkConfigurationProvider.get());
        injectPushRepo(instance, (PushRepo) this.pushRepoProvider.get());
        // Typed IdsStorage like MessageReceiverWorker's processed ids, so the provider given for
        // waiting ids alone decides which storage this worker gets.
        injectWaitingPushIdsStorage(instance, (IdsStorage) this.waitingPushIdsStorageProvider.get());
    }

    public static void injectNotificationDispatcher(PushSenderWorker instance, NotificationDispatcher notificationDispatcher) {
        instance.notificationDispatcher = notificationDispatcher;
    }

    public static void injectConfiguration(PushSenderWorker instance, Configuration configuration) {
        instance.configuration = configuration;
    }

    public static void injectNetworkConfiguration(PushSenderWorker instance, NetworkConfiguration networkConfiguration) {
        instance.networkConfiguration = networkConfiguration;
    }

    public static void injectPushRepo(PushSenderWorker instance, PushRepo pushRepo) {
        instance.pushRepo = pushRepo;
    }

    /**
     * The static setters only assign the field, so calling one directly replaces whatever
     * injectMembers set earlier.
     */
    public static void injectWaitingPushIdsStorage(PushSenderWorker instance, IdsStorage waitingPushIdsStorage) {
        instance.waitingPushIdsStorage = waitingPushIdsStorage;
    }
}
