package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.notification.NotificationGenerator;

import qk0.e_2;

import ue.a_2;

import yd.d_2;

public final class NotificationModule_ProvideNotificationGeneratorFactory implements d_2<NotificationGenerator> {
  private final NotificationModule module;

  private final a_2<Context> contextProvider;

  public NotificationModule_ProvideNotificationGeneratorFactory(NotificationModule module,
      a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationGenerator get() {
    // Context is read from its provider on each call and passed through. The module decides what
    // generator to build from it.
    return provideNotificationGenerator(module, contextProvider.get());
  }

  public static NotificationModule_ProvideNotificationGeneratorFactory create(
      NotificationModule module, a_2<Context> contextProvider) {
    return new NotificationModule_ProvideNotificationGeneratorFactory(module, contextProvider);
  }

  /**
   * Static form for callers that already hold a Context.
   */
  public static NotificationGenerator provideNotificationGenerator(NotificationModule instance,
      Context context) {
    NotificationGenerator generator = instance.provideNotificationGenerator(context);
    e_2.d(generator);
    return generator;
  }
}
