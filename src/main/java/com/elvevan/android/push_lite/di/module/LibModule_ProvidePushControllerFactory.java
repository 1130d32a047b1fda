/*
 * Builds the IPushController through LibModule.providePushController from a Context, the PushRepo,
 * the CrashPreventer and the device info. Unlike the other three inputs, the device info reaches
 * the module as the Provider itself, so fetching a PushDeviceInfo is left to the module or
 * whatever it passes the provider on to. get() resolves the first three and passes them with that
 * provider to the static helper, which checks the controller for null.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.IPushController;
import com.elvevan.android.push_lite.preventer.CrashPreventer;
import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LibModule_ProvidePushControllerFactory implements Factory<IPushController> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PushRepo> pushRepoImplProvider;

  private final Provider<CrashPreventer> crashPreventerProvider;

  // Kept as a Provider and forwarded unresolved; the device-info factory of the network module has
  // this result type.
  private final Provider<PushDeviceInfo> deviceInfoProvider;

  public LibModule_ProvidePushControllerFactory(LibModule module,
      Provider<Context> contextProvider, Provider<PushRepo> pushRepoImplProvider,
      Provider<CrashPreventer> crashPreventerProvider, Provider<PushDeviceInfo> deviceInfoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pushRepoImplProvider = pushRepoImplProvider;
    this.crashPreventerProvider = crashPreventerProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public IPushController get() {
    // device info is handed over as a provider, not resolved here
    return providePushController(module, contextProvider.get(), pushRepoImplProvider.get(), crashPreventerProvider.get(), deviceInfoProvider);
  }

  public static LibModule_ProvidePushControllerFactory create(LibModule module,
      Provider<Context> contextProvider, Provider<PushRepo> pushRepoImplProvider,
      Provider<CrashPreventer> crashPreventerProvider,
      Provider<PushDeviceInfo> deviceInfoProvider) {
    return new LibModule_ProvidePushControllerFactory(module, contextProvider, pushRepoImplProvider, crashPreventerProvider, deviceInfoProvider);
  }

  // Takes Provider<PushDeviceInfo> rather than a value, so callers of this static method must also
  // supply a provider.
  public static IPushController providePushController(LibModule instance, Context context,
      PushRepo pushRepoImpl, CrashPreventer crashPreventer, Provider<PushDeviceInfo> deviceInfoProvider) {
    IPushController controller = instance.providePushController(context, pushRepoImpl, crashPreventer, deviceInfoProvider);
    // NullPointerException if the module returns null.
    Preconditions.checkNotNull(controller);
    return controller;
  }
}
