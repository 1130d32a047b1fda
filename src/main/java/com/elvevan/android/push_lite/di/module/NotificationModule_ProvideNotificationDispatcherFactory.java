/*
 * Provides NotificationModule's NotificationDispatcher, assembled from a Context, a
 * PushSettingsManager, the two notification mappers and a Configuration. The constructor and
 * create() store the module and five providers without calling any of them. Each get() resolves
 * all five left to right in parameter order, then the static provideNotificationDispatcher calls
 * the module method and throws NullPointerException if it returns null. The mappers are requested
 * as BundleToNotificationMapper and PushMessagesToNotificationMapper, the same types produced by
 * the mapper factories in this package.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.event.PushSettingsManager;
import com.elvevan.android.push_lite.notification.dispatcher.NotificationDispatcher;
import com.elvevan.android.push_lite.notification.mapper.BundleToNotificationMapper;
import com.elvevan.android.push_lite.notification.mapper.PushMessagesToNotificationMapper;
import com.elvevan.android.push_lite.repo.config.Configuration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationModule_ProvideNotificationDispatcherFactory implements Factory<NotificationDispatcher> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PushSettingsManager> pushSettingsManagerProvider;

  /**
   * The two mapper providers are separate fields of distinct types, so swapping them in the
   * constructor call will not compile.
   */
  private final Provider<BundleToNotificationMapper> bundleMapperProvider;

  private final Provider<PushMessagesToNotificationMapper> pushMessagesMapperProvider;

  private final Provider<Configuration> configurationProvider;

  public NotificationModule_ProvideNotificationDispatcherFactory(NotificationModule module,
      Provider<Context> contextProvider, Provider<PushSettingsManager> pushSettingsManagerProvider,
      Provider<BundleToNotificationMapper> bundleMapperProvider,
      Provider<PushMessagesToNotificationMapper> pushMessagesMapperProvider,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.pushSettingsManagerProvider = pushSettingsManagerProvider;
    this.bundleMapperProvider = bundleMapperProvider;
    this.pushMessagesMapperProvider = pushMessagesMapperProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public NotificationDispatcher get() {
    // If any provider throws, the module method is not called and no dispatcher is created.
    return provideNotificationDispatcher(module, contextProvider.get(), pushSettingsManagerProvider.get(), bundleMapperProvider.get(), pushMessagesMapperProvider.get(), configurationProvider.get());
  }

  public static NotificationModule_ProvideNotificationDispatcherFactory create(
      NotificationModule module, Provider<Context> contextProvider,
      Provider<PushSettingsManager> pushSettingsManagerProvider,
      Provider<BundleToNotificationMapper> bundleMapperProvider,
      Provider<PushMessagesToNotificationMapper> pushMessagesMapperProvider,
      Provider<Configuration> configurationProvider) {
    // Forwards to the public constructor; neither path resolves a provider.
    return new NotificationModule_ProvideNotificationDispatcherFactory(module, contextProvider, pushSettingsManagerProvider, bundleMapperProvider, pushMessagesMapperProvider, configurationProvider);
  }

  /**
   * Callers holding resolved values can call this directly. The result is the same object handed
   * to checkNotNullFromProvides.
   */
  public static NotificationDispatcher provideNotificationDispatcher(NotificationModule instance,
      Context context, PushSettingsManager pushSettingsManager,
      BundleToNotificationMapper bundleMapper,
      PushMessagesToNotificationMapper pushMessagesMapper, Configuration configuration) {
    NotificationDispatcher dispatcher = instance.provideNotificationDispatcher(context, pushSettingsManager, bundleMapper, pushMessagesMapper, configuration);
    // The module has already run here; only its return value is checked.
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }
}
