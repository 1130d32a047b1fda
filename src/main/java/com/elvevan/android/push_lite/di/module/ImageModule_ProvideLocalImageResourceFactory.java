/*
 * Produces the LocalImageSource by passing a Context and the EventManager to
 * ImageModule.provideLocalImageResource. get() reads both providers, and the static helper makes
 * the module call and checks the result for null before returning it; create() builds the factory
 * from the module and the two providers.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.image.LocalImageSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for LocalImageSource. It needs Context and the EventManager, but unlike the remote
 * source it needs no OkHttpClient or Configuration.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageModule_ProvideLocalImageResourceFactory implements Factory<LocalImageSource> {
  private final ImageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventManager> eventManagerProvider;

  public ImageModule_ProvideLocalImageResourceFactory(ImageModule module,
      Provider<Context> contextProvider, Provider<EventManager> eventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public LocalImageSource get() {
    // The Context is fetched before the EventManager, in the order the module method declares its
    // parameters.
    return provideLocalImageResource(module, contextProvider.get(), eventManagerProvider.get());
  }

  public static ImageModule_ProvideLocalImageResourceFactory create(ImageModule module,
      Provider<Context> contextProvider, Provider<EventManager> eventManagerProvider) {
    return new ImageModule_ProvideLocalImageResourceFactory(module, contextProvider, eventManagerProvider);
  }

  public static LocalImageSource provideLocalImageResource(ImageModule instance, Context context,
      EventManager eventManager) {
    LocalImageSource source = instance.provideLocalImageResource(context, eventManager);
    // Throws NullPointerException when the module yields null, so injected sources are never null.
    Preconditions.checkNotNull(source);
    return source;
  }
}
