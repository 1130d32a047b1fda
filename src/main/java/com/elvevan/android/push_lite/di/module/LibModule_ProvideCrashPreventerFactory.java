/*
 * Supplies the CrashPreventer by handing the EventManager to LibModule.provideCrashPreventer.
 * get() resolves the EventManager from its provider on each call and passes it to the static
 * helper, which returns the preventer once it is known not to be null. The push controller factory
 * in this package takes a Provider<CrashPreventer> as one of its inputs.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.preventer.CrashPreventer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LibModule_ProvideCrashPreventerFactory implements Factory<CrashPreventer> {
  private final LibModule module;

  private final Provider<EventManager> analyticsEventManagerProvider;

  public LibModule_ProvideCrashPreventerFactory(LibModule module,
      Provider<EventManager> analyticsEventManagerProvider) {
    this.module = module;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
  }

  @Override
  public CrashPreventer get() {
    return provideCrashPreventer(module, analyticsEventManagerProvider.get());
  }

  public static LibModule_ProvideCrashPreventerFactory create(LibModule module,
      Provider<EventManager> analyticsEventManagerProvider) {
    return new LibModule_ProvideCrashPreventerFactory(module, analyticsEventManagerProvider);
  }

  public static CrashPreventer provideCrashPreventer(LibModule instance,
      EventManager analyticsEventManager) {
    CrashPreventer preventer = instance.provideCrashPreventer(analyticsEventManager);
    // Throws NullPointerException if the module returns null.
    Preconditions.checkNotNull(preventer);
    return preventer;
  }
}
