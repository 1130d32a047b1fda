/*
 * Provides NotificationModule's BundleToNotificationMapper, which the module builds from an
 * EventManager. get() fetches the EventManager from its provider and passes it with the module to
 * the static provideBundleMapper. That method throws NullPointerException if the module returns
 * null instead of a mapper.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationModule_ProvideBundleMapperFactory implements Factory<BundleToNotificationMapper> {
  private final NotificationModule module;

  private final Provider<EventManager> eventManagerProvider;

  public NotificationModule_ProvideBundleMapperFactory(NotificationModule module,
      Provider<EventManager> eventManagerProvider) {
    this.module = module;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public BundleToNotificationMapper get() {
    // The EventManager is fetched anew on each call rather than captured at construction.
    return provideBundleMapper(module, eventManagerProvider.get());
  }

  public static NotificationModule_ProvideBundleMapperFactory create(NotificationModule module,
      Provider<EventManager> eventManagerProvider) {
    return new NotificationModule_ProvideBundleMapperFactory(module, eventManagerProvider);
  }

  public static BundleToNotificationMapper provideBundleMapper(NotificationModule instance,
      EventManager eventManager) {
    BundleToNotificationMapper mapper = instance.provideBundleMapper(eventManager);
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
