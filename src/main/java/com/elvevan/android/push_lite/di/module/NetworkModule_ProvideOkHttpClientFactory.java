/*
 * Exposes NetworkModule's OkHttpClient through the Dagger Factory interface: get() passes the
 * stored module to the static provideOkHttpClient, which calls the module method and fails on
 * null.
 */
package com.elvevan.android.push_lite.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module);
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClientFactory(module);
  }

  /**
   * Returns exactly the value it passed to checkNotNullFromProvides. The module method runs again
   * on each call.
   */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance) {
    OkHttpClient client = instance.provideOkHttpClient();
    // A null client from the module raises NullPointerException here, not later at the point where
    // the client is used.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
