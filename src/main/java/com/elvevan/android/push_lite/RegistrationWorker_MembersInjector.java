/*
 * Dagger members injector for RegistrationWorker. Its four raw providers are queried once per
 * injectMembers call. The results are assigned as analyticsEventManager, configuration, pushRepo
 * and tokenController, in that order. The analytics field uses DefaultCoWorker_MembersInjector's
 * setter because RegistrationWorker is a DefaultCoWorker subtype.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.repo.config.Configuration;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.tokens.TokenController;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class RegistrationWorker_MembersInjector implements MembersInjector<RegistrationWorker> {
    private final Provider analyticsEventManagerProvider;
    private final Provider configurationProvider;
    private final Provider pushRepoProvider;
    private final Provider tokenControllerProvider;

    /**
     * Parameter order matches the field order; because the providers are raw, swapped arguments
     * still compile and fail only at the casts.
     */
    public RegistrationWorker_MembersInjector(Provider analyticsEventManagerProvider, Provider configurationProvider, Provider pushRepoProvider, Provider tokenControllerProvider) {
        this.analyticsEventManagerProvider = analyticsEventManagerProvider;
        this.configurationProvider = configurationProvider;
        this.pushRepoProvider = pushRepoProvider;
        this.tokenControllerProvider = tokenControllerProvider;
    }

    public static MembersInjector<RegistrationWorker> create(Provider analyticsEventManagerProvider, Provider configurationProvider, Provider pushRepoProvider, Provider tokenControllerProvider) {
        return new RegistrationWorker_MembersInjector(analyticsEventManagerProvider, configurationProvider, pushRepoProvider, tokenControllerProvider);
    }

    @Override
    public void injectMembers(RegistrationWorker instance) {
        // Values are fetched again on every call, so reinjecting the same worker may hand it
        // different objects, depending on each provider.
        DefaultCoWorker_MembersInjector.injectAnalyticsEventManager(instance, (EventManager) this.analyticsEventManagerProvider.get());
        injectConfiguration(instance, (Configuration) this.configurationProvider.get());
        injectPushRepo(instance, (PushRepo) this.pushRepoProvider.get());
        // The cast to TokenController is the only type check on what the provider supplies.
        injectTokenController(instance, (TokenController) this.tokenControllerProvider.get());
    }

    public static void injectConfiguration(RegistrationWorker instance, Configuration configuration) {
        instance.configuration = configuration;
    }

    public static void injectPushRepo(RegistrationWorker instance, PushRepo pushRepo) {
        instance.pushRepo = pushRepo;
    }

    public static void injectTokenController(RegistrationWorker instance, TokenController tokenController) {
        instance.tokenController = tokenController;
    }
}
