/*
 * Dagger members injector that fills a DefaultCoWorker's analyticsEventManager field from one
 * provider. The static setter is also called by the injectors of several worker types, which
 * compiles only because those workers are DefaultCoWorker subtypes.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.analytics.manager.EventManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class DefaultCoWorker_MembersInjector implements MembersInjector<DefaultCoWorker> {
    private final Provider analyticsEventManagerProvider;

    public DefaultCoWorker_MembersInjector(Provider analyticsEventManagerProvider) {
        this.analyticsEventManagerProvider = analyticsEventManagerProvider;
    }

    public static MembersInjector<DefaultCoWorker> create(Provider analyticsEventManagerProvider) {
        return new DefaultCoWorker_MembersInjector(analyticsEventManagerProvider);
    }

    @Override
    public void injectMembers(DefaultCoWorker instance) {
        // The provider is raw, so this cast is the only type check and throws ClassCastException
        // if another type is supplied.
        injectAnalyticsEventManager(instance, (EventManager) this.analyticsEventManagerProvider.get());
    }

    public static void injectAnalyticsEventManager(DefaultCoWorker instance, EventManager analyticsEventManager) {
        instance.analyticsEventManager = analyticsEventManager;
    }
}
