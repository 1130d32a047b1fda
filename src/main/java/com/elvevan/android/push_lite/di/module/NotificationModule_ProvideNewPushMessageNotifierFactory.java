/*
 * Provides the NewPushMessageNotifier that NotificationModule builds from an Android Context, a
 * NotificationGenerator and an ImageDownloaderRepo. The factory stores the module and three
 * providers, and get() resolves the providers in that order. It hands the results to the static
 * provideNewPushMessageNotifier, which calls the module and rejects a null notifier. The factory
 * holds no result, so whether callers share one notifier depends on how the module method and the
 * graph around it treat repeated calls.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.image.ImageDownloaderRepo;
import com.elvevan.android.push_lite.notification.NotificationGenerator;
import com.elvevan.android.push_lite.notification.creator.NewPushMessageNotifier;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationModule_ProvideNewPushMessageNotifierFactory implements Factory<NewPushMessageNotifier> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<NotificationGenerator> notificationGeneratorProvider;

  private final Provider<ImageDownloaderRepo> imageDownloaderRepoProvider;

  public NotificationModule_ProvideNewPushMessageNotifierFactory(NotificationModule module,
      Provider<Context> contextProvider, Provider<NotificationGenerator> notificationGeneratorProvider,
      Provider<ImageDownloaderRepo> imageDownloaderRepoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationGeneratorProvider = notificationGeneratorProvider;
    this.imageDownloaderRepoProvider = imageDownloaderRepoProvider;
  }

  @Override
  public NewPushMessageNotifier get() {
    // Each call resolves all three providers again and invokes the module again; a provider that
    // throws stops the rest.
    return provideNewPushMessageNotifier(module, contextProvider.get(), notificationGeneratorProvider.get(), imageDownloaderRepoProvider.get());
  }

  public static NotificationModule_ProvideNewPushMessageNotifierFactory create(
      NotificationModule module, Provider<Context> contextProvider,
      Provider<NotificationGenerator> notificationGeneratorProvider,
      Provider<ImageDownloaderRepo> imageDownloaderRepoProvider) {
    return new NotificationModule_ProvideNewPushMessageNotifierFactory(module, contextProvider, notificationGeneratorProvider, imageDownloaderRepoProvider);
  }

  /**
   * Callable directly with already-resolved values, bypassing the stored providers.
   */
  public static NewPushMessageNotifier provideNewPushMessageNotifier(NotificationModule instance,
      Context context, NotificationGenerator notificationGenerator,
      ImageDownloaderRepo imageDownloaderRepo) {
    NewPushMessageNotifier notifier = instance.provideNewPushMessageNotifier(context, notificationGenerator, imageDownloaderRepo);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(notifier);
    return notifier;
  }
}
