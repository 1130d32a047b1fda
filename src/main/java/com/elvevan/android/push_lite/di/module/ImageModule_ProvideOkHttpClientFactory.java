package com.elvevan.android.push_lite.di.module;

import http.HttpClient;

import checks.Preconditions;

import factory.Factory;

/**
 * Factory with no Provider dependencies. Each get() asks the module directly, so any reuse of one
 * client must be arranged by the module or by whatever wraps this factory.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageModule_ProvideOkHttpClientFactory implements Factory<HttpClient> {
  private final ImageModule module;

  public ImageModule_ProvideOkHttpClientFactory(ImageModule module) {
    this.module = module;
  }

  @Override
  public HttpClient get() {
    return provideOkHttpClient(module);
  }

  public static ImageModule_ProvideOkHttpClientFactory create(ImageModule module) {
    return new ImageModule_ProvideOkHttpClientFactory(module);
  }

  public static HttpClient provideOkHttpClient(ImageModule instance) {
    HttpClient client = instance.provideOkHttpClient();
    Preconditions.checkNotNull(client);
    return client;
  }
}
