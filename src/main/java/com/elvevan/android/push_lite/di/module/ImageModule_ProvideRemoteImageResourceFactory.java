/*
 * Produces the RemoteImageSource from a Context, an OkHttpClient, the Configuration and the
 * EventManager via ImageModule.provideRemoteImageResource. The OkHttpClient input has the same
 * type that the OkHttpClient factory in this package yields. get() resolves all four providers in
 * argument order and hands the values to the static helper, which calls the module and guards
 * against a null result.
 */
package com.elvevan.android.push_lite.di.module;

import okhttp3.OkHttpClient;

import android.content.Context;

import com.elvevan.android.push_lite.analytics.manager.EventManager;
import com.elvevan.android.push_lite.image.RemoteImageSource;
import com.elvevan.android.push_lite.repo.config.Configuration;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for RemoteImageSource. The field okHttpClientProvider carries an http.OkHttpClient, and
 * that type is what the module method receives.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageModule_ProvideRemoteImageResourceFactory implements Factory<RemoteImageSource> {
  private final ImageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<EventManager> eventManagerProvider;

  public ImageModule_ProvideRemoteImageResourceFactory(ImageModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Configuration> configurationProvider,
      Provider<EventManager> eventManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configurationProvider = configurationProvider;
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public RemoteImageSource get() {
    // Arguments are evaluated left to right, so the Context is fetched first and the EventManager
    // last; a provider that throws stops the later ones from being asked.
    return provideRemoteImageResource(module, contextProvider.get(), okHttpClientProvider.get(), configurationProvider.get(), eventManagerProvider.get());
  }

  // Static entry that takes the same five inputs as the constructor, in the same order.
  public static ImageModule_ProvideRemoteImageResourceFactory create(ImageModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<Configuration> configurationProvider,
      Provider<EventManager> eventManagerProvider) {
    return new ImageModule_ProvideRemoteImageResourceFactory(module, contextProvider, okHttpClientProvider, configurationProvider, eventManagerProvider);
  }

  public static RemoteImageSource provideRemoteImageResource(ImageModule instance, Context context,
      OkHttpClient okHttpClient, Configuration configuration, EventManager eventManager) {
    RemoteImageSource source = instance.provideRemoteImageResource(context, okHttpClient, configuration, eventManager);
    // A null source from the module raises NullPointerException here.
    Preconditions.checkNotNull(source);
    return source;
  }
}
