/*
 * Dagger members injector that assigns a PushController's pushController field, typed
 * IPushController, and then its crashPreventer, each taken from a raw provider. Static setters
 * allow setting either field directly.
 */
package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.preventer.CrashPreventer;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PushController_MembersInjector implements MembersInjector<PushController> {
    private final Provider crashPreventerProvider;
    private final Provider pushControllerProvider;

    /**
     * The pushController provider comes first here although crashPreventerProvider is declared
     * first; create shares this order, and a swapped call compiles but fails at the casts.
     */
    public PushController_MembersInjector(Provider pushControllerProvider, Provider crashPreventerProvider) {
        this.pushControllerProvider = pushControllerProvider;
        this.crashPreventerProvider = crashPreventerProvider;
    }

    public static MembersInjector<PushController> create(Provider pushControllerProvider, Provider crashPreventerProvider) {
        return new PushController_MembersInjector(pushControllerProvider, crashPreventerProvider);
    }

    @Override
    public void injectMembers(PushController instance) {
        injectPushController(instance, (IPushController) this.pushControllerProvider.get());
        injectCrashPreventer(instance, (CrashPreventer) this.crashPreventerProvider.get());
    }

    public static void injectPushController(PushController instance, IPushController pushController) {
        instance.pushController = pushController;
    }

    public static void injectCrashPreventer(PushController instance, CrashPreventer crashPreventer) {
        instance.crashPreventer = crashPreventer;
    }
}
