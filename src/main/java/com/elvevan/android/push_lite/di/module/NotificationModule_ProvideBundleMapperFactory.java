package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper;

import qk0.e_2;

import ue.a_2;

import yd.d_2;

public final class NotificationModule_ProvideBundleMapperFactory implements d_2<BundleToNotificationMapper> {
  private final NotificationModule module;

  private final a_2<EventManager> eventManagerProvider;

  public NotificationModule_ProvideBundleMapperFactory(NotificationModule module,
      a_2<EventManager> eventManagerProvider) {
    this.module = module;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public BundleToNotificationMapper get() {
    // The event manager is fetched on each call and passed straight to the module. The mapper
    // receives whatever instance that provider returns.
    return provideBundleMapper(module, eventManagerProvider.get());
  }

  public static NotificationModule_ProvideBundleMapperFactory create(NotificationModule module,
      a_2<EventManager> eventManagerProvider) {
    return new NotificationModule_ProvideBundleMapperFactory(module, eventManagerProvider);
  }

  /**
   * Usable without a factory when an EventManager is already at hand.
   */
  public static BundleToNotificationMapper provideBundleMapper(NotificationModule instance,
      EventManager eventManager) {
    BundleToNotificationMapper mapper = instance.provideBundleMapper(eventManager);
    e_2.d(mapper);
    return mapper;
  }
}
