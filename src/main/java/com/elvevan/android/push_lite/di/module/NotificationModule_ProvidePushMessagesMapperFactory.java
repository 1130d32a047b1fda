package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper;

import qk0.e_2;

import ue.a_2;

import yd.d_2;

public final class NotificationModule_ProvidePushMessagesMapperFactory implements d_2<PushMessagesToNotificationMapper> {
  private final NotificationModule module;

  private final a_2<EventManager> eventManagerProvider;

  public NotificationModule_ProvidePushMessagesMapperFactory(NotificationModule module,
      a_2<EventManager> eventManagerProvider) {
    this.module = module;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public PushMessagesToNotificationMapper get() {
    // Reads the event manager per call, as the bundle mapper factory does. The two mappers may
    // receive different instances if the provider does not reuse one.
    return providePushMessagesMapper(module, eventManagerProvider.get());
  }

  public static NotificationModule_ProvidePushMessagesMapperFactory create(
      NotificationModule module, a_2<EventManager> eventManagerProvider) {
    return new NotificationModule_ProvidePushMessagesMapperFactory(module, eventManagerProvider);
  }

  /**
   * Static form for an already resolved EventManager.
   */
  public static PushMessagesToNotificationMapper providePushMessagesMapper(
      NotificationModule instance, EventManager eventManager) {
    PushMessagesToNotificationMapper mapper = instance.providePushMessagesMapper(eventManager);
    e_2.d(mapper);
    return mapper;
  }
}
