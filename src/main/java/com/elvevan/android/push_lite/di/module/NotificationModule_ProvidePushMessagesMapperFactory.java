/*
 * Supplies NotificationModule's PushMessagesToNotificationMapper, built from an EventManager. It
 * follows the same steps as the bundle mapper factory in this package: it takes an EventManager
 * provider and resolves it in get(). A static method then calls the module and rejects a null
 * result.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationModule_ProvidePushMessagesMapperFactory implements Factory<PushMessagesToNotificationMapper> {
  private final NotificationModule module;

  private final Provider<EventManager> eventManagerProvider;

  public NotificationModule_ProvidePushMessagesMapperFactory(NotificationModule module,
      Provider<EventManager> eventManagerProvider) {
    this.module = module;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public PushMessagesToNotificationMapper get() {
    // The EventManager provider is queried each time get() runs, and the module method is invoked
    // again each time.
    return providePushMessagesMapper(module, eventManagerProvider.get());
  }

  public static NotificationModule_ProvidePushMessagesMapperFactory create(
      NotificationModule module, Provider<EventManager> eventManagerProvider) {
    return new NotificationModule_ProvidePushMessagesMapperFactory(module, eventManagerProvider);
  }

  public static PushMessagesToNotificationMapper providePushMessagesMapper(
      NotificationModule instance, EventManager eventManager) {
    PushMessagesToNotificationMapper mapper = instance.providePushMessagesMapper(eventManager);
    // Throws NullPointerException if the module returned null instead of a mapper.
    Preconditions.checkNotNullFromProvides(mapper);
    return mapper;
  }
}
