package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.event.PushSettingsManager;
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher;
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper;
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper;
import com.elvevan.android.push_lite.repo.config.Configuration;

import qk0.e_2;

import ue.a_2;

import yd.d_2;

public final class NotificationModule_ProvideNotificationDispatcherFactory implements d_2<NotificationDispatcher> {
  private final NotificationModule module;

  private final a_2<Context> contextProvider;

  private final a_2<PushSettingsManager> pushSettingsManagerProvider;

  private final a_2<BundleToNotificationMapper> bundleMapperProvider;

  private final a_2<PushMessagesToNotificationMapper> pushMessagesMapperProvider;

  private final a_2<Configuration> configurationProvider;

  /**
   * Only stores providers. create() forwards its arguments to this constructor positionally, in
   * the same order.
   */
  public NotificationModule_ProvideNotificationDispatcherFactory(NotificationModule module,
      a_2<Context> contextProvider, a_2<PushSettingsManager> pushSettingsManagerProvider,
      a_2<BundleToNotificationMapper> bundleMapperProvider,
      a_2<PushMessagesToNotificationMapper> pushMessagesMapperProvider,
      a_2<Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pushSettingsManagerProvider = pushSettingsManagerProvider;
    this.bundleMapperProvider = bundleMapperProvider;
    this.pushMessagesMapperProvider = pushMessagesMapperProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public NotificationDispatcher get() {
    // All five providers are read left to right, in parameter order, every time get() runs. Any
    // side effects of resolving them happen in that order too.
    return provideNotificationDispatcher(module, contextProvider.get(), pushSettingsManagerProvider.get(), bundleMapperProvider.get(), pushMessagesMapperProvider.get(), configurationProvider.get());
  }

  public static NotificationModule_ProvideNotificationDispatcherFactory create(
      NotificationModule module, a_2<Context> contextProvider,
      a_2<PushSettingsManager> pushSettingsManagerProvider,
      a_2<BundleToNotificationMapper> bundleMapperProvider,
      a_2<PushMessagesToNotificationMapper> pushMessagesMapperProvider,
      a_2<Configuration> configurationProvider) {
    return new NotificationModule_ProvideNotificationDispatcherFactory(module, contextProvider, pushSettingsManagerProvider, bundleMapperProvider, pushMessagesMapperProvider, configurationProvider);
  }

  /**
   * Callers holding resolved values can call this directly. The result is the same object handed
   * to e_2.d.
   */
  public static NotificationDispatcher provideNotificationDispatcher(NotificationModule instance,
      Context context, PushSettingsManager pushSettingsManager,
      BundleToNotificationMapper bundleMapper,
      PushMessagesToNotificationMapper pushMessagesMapper, Configuration configuration) {
    NotificationDispatcher dispatcher = instance.provideNotificationDispatcher(context, pushSettingsManager, bundleMapper, pushMessagesMapper, configuration);
    e_2.d(dispatcher);
    return dispatcher;
  }
}
