/*
 * Turns a Retrofit instance into NetworkModule's PushLiteApi: get() resolves Retrofit from its
 * provider, then the static providePushLiteApi calls the module and throws NullPointerException on
 * a null API.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.repo.push.remote.api.PushLiteApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NetworkModule_ProvidePushLiteApiFactory implements Factory<PushLiteApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidePushLiteApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PushLiteApi get() {
    // The Retrofit provider is queried on every get(), so the API is built from whatever instance
    // it supplies at that moment.
    return providePushLiteApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidePushLiteApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidePushLiteApiFactory(module, retrofitProvider);
  }

  public static PushLiteApi providePushLiteApi(NetworkModule instance, Retrofit retrofit) {
    PushLiteApi api = instance.providePushLiteApi(retrofit);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
