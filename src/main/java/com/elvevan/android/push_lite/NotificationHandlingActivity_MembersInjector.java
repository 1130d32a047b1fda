/*
 * Dagger members injector that sets a NotificationHandlingActivity's configuration and then its
 * crashPreventer from two raw providers. It sets no analytics event manager. Each value is cast to
 * its field type before assignment.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.preventer.CrashPreventer;
import com.elvevan.android.push_lite.repo.config.Configuration;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NotificationHandlingActivity_MembersInjector implements MembersInjector<NotificationHandlingActivity> {
    private final Provider configurationProvider;
    private final Provider crashPreventerProvider;

    public NotificationHandlingActivity_MembersInjector(Provider configurationProvider, Provider crashPreventerProvider) {
        this.configurationProvider = configurationProvider;
        this.crashPreventerProvider = crashPreventerProvider;
    }

    public static MembersInjector<NotificationHandlingActivity> create(Provider configurationProvider, Provider crashPreventerProvider) {
        return new NotificationHandlingActivity_MembersInjector(configurationProvider, crashPreventerProvider);
    }

    @Override
    public void injectMembers(NotificationHandlingActivity instance) {
        // Both get calls run on every injectMembers call, and because the providers are raw the
        // casts are the only type checks.
        injectConfiguration(instance, (Configuration) this.configurationProvider.get());
        injectCrashPreventer(instance, (CrashPreventer) this.crashPreventerProvider.get());
    }

    public static void injectConfiguration(NotificationHandlingActivity instance, Configuration configuration) {
        instance.configuration = configuration;
    }

    public static void injectCrashPreventer(NotificationHandlingActivity instance, CrashPreventer crashPreventer) {
        instance.crashPreventer = crashPreventer;
    }
}
