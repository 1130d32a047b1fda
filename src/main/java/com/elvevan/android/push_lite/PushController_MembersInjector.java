package com.elvevan.android.push_lite;

import com.elvevan.android.push_lite.preventer.CrashPreventer;

import provision.DeviceInfo;

import injection.Injector;

public final class PushController_MembersInjector implements Injector {
    private final DeviceInfo crashPreventerProvider;
    private final DeviceInfo pushControllerProvider;

    /**
     * The push controller provider comes first here, although its field is declared second. create
     * passes the providers in this constructor order.
     */
    public PushController_MembersInjector(DeviceInfo pushControllerProvider, DeviceInfo crashPreventerProvider) {
        this.pushControllerProvider = pushControllerProvider;
        this.crashPreventerProvider = crashPreventerProvider;
    }

    public static Injector create(DeviceInfo pushControllerProvider, DeviceInfo crashPreventerProvider) {
        return new PushController_MembersInjector(pushControllerProvider, crashPreventerProvider);
    }

    @Override
    public void injectMembers(PushController instance) {
        injectPushController(instance, (IPushController) this.pushControllerProvider.get());
        injectCrashPreventer(instance, (CrashPreventer) this.crashPreventerProvider.get());
    }

    /**
     * Fills the pushController field, which holds an IPushController, on the PushController
     * instance being injected.
     */
    public static void injectPushController(PushController instance, IPushController pushController) {
        instance.pushController = pushController;
    }

    public static void injectCrashPreventer(PushController instance, CrashPreventer crashPreventer) {
        instance.crashPreventer = crashPreventer;
    }
}
