/*
 * Sets the two dependency fields of a LiteProxyDispatcher, its notification dispatcher and
 * analytics event manager, from providers passed to the constructor or to create. injectMembers
 * reads each provider once per call and writes the values through the static setters, which assign
 * the target's fields directly, so those fields must stay visible from this package.
 */
package com.elvevan.android.push_lite.notification.dispatcher.proxy;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LiteProxyDispatcher_MembersInjector
    implements MembersInjector<LiteProxyDispatcher> {
  private final Provider<NotificationDispatcher> notificationDispatcherProvider;

  private final Provider<EventManager> analyticsEventManagerProvider;

  public LiteProxyDispatcher_MembersInjector(
      Provider<NotificationDispatcher> notificationDispatcherProvider,
      Provider<EventManager> analyticsEventManagerProvider) {
    this.notificationDispatcherProvider = notificationDispatcherProvider;
    this.analyticsEventManagerProvider = analyticsEventManagerProvider;
  }

  public static MembersInjector<LiteProxyDispatcher> create(
      Provider<NotificationDispatcher> notificationDispatcherProvider,
      Provider<EventManager> analyticsEventManagerProvider) {
    return new LiteProxyDispatcher_MembersInjector(
        notificationDispatcherProvider, analyticsEventManagerProvider);
  }

  @Override
  public void injectMembers(LiteProxyDispatcher instance) {
    // The dispatcher is set before the event manager; each get() happens at injection time, so a
    // provider that throws stops injection here and leaves the later field unset.
    injectNotificationDispatcher(instance, notificationDispatcherProvider.get());
    injectAnalyticsEventManager(instance, analyticsEventManagerProvider.get());
  }

  public static void injectAnalyticsEventManager(
      LiteProxyDispatcher instance, EventManager analyticsEventManager) {
    instance.analyticsEventManager = analyticsEventManager;
  }

  public static void injectNotificationDispatcher(
      LiteProxyDispatcher instance, NotificationDispatcher notificationDispatcher) {
    instance.notificationDispatcher = notificationDispatcher;
  }
}
