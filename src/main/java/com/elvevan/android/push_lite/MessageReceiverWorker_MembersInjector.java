/*
 * Dagger members injector for MessageReceiverWorker. Its four raw providers are read on each
 * injectMembers call. The values are assigned as analyticsEventManager, configuration,
 * pushProcessedIdsStorage and syncController, in that order. The analytics field is set through
 * the shared DefaultCoWorker_MembersInjector setter, which the worker's DefaultCoWorker supertype
 * allows. The remaining fields have their own static setters, which can be called directly with
 * ready values.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage;
import com.elvevan.android.push_lite.sync.ISyncController;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MessageReceiverWorker_MembersInjector implements MembersInjector<MessageReceiverWorker> {
    private final Provider analyticsEventManagerProvider;
    private final Provider configurationProvider;
    private final Provider pushProcessedIdsStorageProvider;
    private final Provider syncControllerProvider;

    /**
     * Here the parameter order matches the field order; the providers are raw, so a swapped
     * argument compiles and fails only at the casts in injectMembers.
     */
    public MessageReceiverWorker_MembersInjector(Provider analyticsEventManagerProvider, Provider configurationProvider, Provider pushProcessedIdsStorageProvider, Provider syncControllerProvider) {
        this.analyticsEventManagerProvider = analyticsEventManagerProvider;
        this.configurationProvider = configurationProvider;
        this.pushProcessedIdsStorageProvider = pushProcessedIdsStorageProvider;
        this.syncControllerProvider = syncControllerProvider;
    }

    public static MembersInjector<MessageReceiverWorker> create(Provider analyticsEventManagerProvider, Provider configurationProvider, Provider pushProcessedIdsStorageProvider, Provider syncControllerProvider) {
        return new MessageReceiverWorker_MembersInjector(analyticsEventManagerProvider, configurationProvider, pushProcessedIdsStorageProvider, syncControllerProvider);
    }

    @Override
    public void injectMembers(MessageReceiverWorker instance) {
        DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, (EventManager) this.analyticsEventManagerProvider.get());
        injectConfiguration(instance, (Configuration) this.configurationProvider.get());
        // The field is typed IdsStorage, the same type PushSenderWorker's waiting ids use, so only
        // the provider passed in decides which storage arrives here.
        injectPushProcessedIdsStorage(instance, (IdsStorage) this.pushProcessedIdsStorageProvider.get());
        injectSyncController(instance, (ISyncController) this.syncControllerProvider.get());
    }

    public static void injectConfiguration(MessageReceiverWorker instance, Configuration configuration) {
        instance.configuration = configuration;
    }

    public static void injectPushProcessedIdsStorage(MessageReceiverWorker instance, IdsStorage pushProcessedIdsStorage) {
        instance.pushProcessedIdsStorage = pushProcessedIdsStorage;
    }

    public static void injectSyncController(MessageReceiverWorker instance, ISyncController syncController) {
        instance.syncController = syncController;
    }
}
