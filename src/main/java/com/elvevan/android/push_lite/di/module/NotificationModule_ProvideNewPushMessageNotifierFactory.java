package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.notification.NotificationGenerator;
import com.elvevan.android.push_lite.notification.creator.NewPushMessageNotifier;

import qk0.e_2;

import ue.a_2;

import yd.d_2;

public final class NotificationModule_ProvideNewPushMessageNotifierFactory implements d_2<NewPushMessageNotifier> {
  private final NotificationModule module;

  private final a_2<Context> contextProvider;

  private final a_2<NotificationGenerator> notificationGeneratorProvider;

  private final a_2<ImageDownloaderRepo> imageDownloaderRepoProvider;

  /**
   * Holds providers only. Building this factory does not touch the context, generator or
   * downloader.
   */
  public NotificationModule_ProvideNewPushMessageNotifierFactory(NotificationModule module,
      a_2<Context> contextProvider, a_2<NotificationGenerator> notificationGeneratorProvider,
      a_2<ImageDownloaderRepo> imageDownloaderRepoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationGeneratorProvider = notificationGeneratorProvider;
    this.imageDownloaderRepoProvider = imageDownloaderRepoProvider;
  }

  @Override
  public NewPushMessageNotifier get() {
    // Providers are read left to right: context, notification generator, then image downloader
    // repo. Each call reads all three again.
    return provideNewPushMessageNotifier(module, contextProvider.get(), notificationGeneratorProvider.get(), imageDownloaderRepoProvider.get());
  }

  public static NotificationModule_ProvideNewPushMessageNotifierFactory create(
      NotificationModule module, a_2<Context> contextProvider,
      a_2<NotificationGenerator> notificationGeneratorProvider,
      a_2<ImageDownloaderRepo> imageDownloaderRepoProvider) {
    return new NotificationModule_ProvideNewPushMessageNotifierFactory(module, contextProvider, notificationGeneratorProvider, imageDownloaderRepoProvider);
  }

  /**
   * Same path as get(), but takes values that are already resolved instead of providers.
   */
  public static NewPushMessageNotifier provideNewPushMessageNotifier(NotificationModule instance,
      Context context, NotificationGenerator notificationGenerator,
      ImageDownloaderRepo imageDownloaderRepo) {
    NewPushMessageNotifier notifier = instance.provideNewPushMessageNotifier(context, notificationGenerator, imageDownloaderRepo);
    e_2.d(notifier);
    return notifier;
  }
}
