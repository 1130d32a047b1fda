/*
 * Supplies the OkHttpClient from ImageModule.provideOkHttpClient, which takes no inputs, so this
 * factory holds only the module; get() delegates to the static helper, which rejects a null
 * client.
 */
package com.elvevan.android.push_lite.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ImageModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ImageModule module;

  public ImageModule_ProvideOkHttpClientFactory(ImageModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Runs the module method on every call; this factory caches nothing.
    return provideOkHttpClient(module);
  }

  public static ImageModule_ProvideOkHttpClientFactory create(ImageModule module) {
    return new ImageModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient provideOkHttpClient(ImageModule instance) {
    OkHttpClient client = instance.provideOkHttpClient();
    Preconditions.checkNotNull(client);
    return client;
  }
}
