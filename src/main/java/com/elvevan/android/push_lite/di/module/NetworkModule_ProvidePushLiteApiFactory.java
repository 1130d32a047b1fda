package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.repo.push.remote.api.PushLiteApi;

import qk0.e_2;

import retrofit2.Retrofit;

import ue.a_2;

import yd.d_2;

public final class NetworkModule_ProvidePushLiteApiFactory implements d_2<PushLiteApi> {
  private final NetworkModule module;

  private final a_2<Retrofit> retrofitProvider;

  /**
   * Stores the provider rather than a Retrofit, so none is obtained while this factory is built.
   */
  public NetworkModule_ProvidePushLiteApiFactory(NetworkModule module,
      a_2<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PushLiteApi get() {
    // The Retrofit provider is read on every call, so the API uses whatever Retrofit it hands out
    // at that moment.
    return providePushLiteApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidePushLiteApiFactory create(NetworkModule module,
      a_2<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePushLiteApiFactory(module, retrofitProvider);
  }

  public static PushLiteApi providePushLiteApi(NetworkModule instance, Retrofit retrofit) {
    PushLiteApi api = instance.providePushLiteApi(retrofit);
    e_2.d(api);
    return api;
  }
}
