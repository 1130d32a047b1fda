package com.elvevan.android.push_lite.di.module;

import Ti.B_2;

import qk0.e_2;

import yd.d_2;

public final class NetworkModule_ProvideOkHttpClientFactory implements d_2<B_2> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public B_2 get() {
    return provideOkHttpClient(module);
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpClientFactory(module);
  }

  /**
   * Returns exactly the value it passed to e_2.d. The module method runs again on each call.
   */
  public static B_2 provideOkHttpClient(NetworkModule instance) {
    B_2 client = instance.provideOkHttpClient();
    e_2.d(client);
    return client;
  }
}
