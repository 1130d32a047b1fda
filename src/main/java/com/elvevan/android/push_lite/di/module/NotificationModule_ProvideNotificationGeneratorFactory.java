/*
 * Supplies NotificationModule's NotificationGenerator, which needs only an Android Context. get()
 * reads the Context from its provider and passes it with the module to the static
 * provideNotificationGenerator. That method throws NullPointerException when the module returns
 * null.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.notification.NotificationGenerator;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NotificationModule_ProvideNotificationGeneratorFactory implements Factory<NotificationGenerator> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  public NotificationModule_ProvideNotificationGeneratorFactory(NotificationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationGenerator get() {
    // The Context is read from the provider on every call, so the generator is built with
    // whichever Context the graph supplies at that time.
    return provideNotificationGenerator(module, contextProvider.get());
  }

  public static NotificationModule_ProvideNotificationGeneratorFactory create(
      NotificationModule module, Provider<Context> contextProvider) {
    return new NotificationModule_ProvideNotificationGeneratorFactory(module, contextProvider);
  }

  public static NotificationGenerator provideNotificationGenerator(NotificationModule instance,
      Context context) {
    NotificationGenerator generator = instance.provideNotificationGenerator(context);
    // Null from the module fails here with NullPointerException.
    Preconditions.checkNotNullFromProvides(generator);
    return generator;
  }
}
