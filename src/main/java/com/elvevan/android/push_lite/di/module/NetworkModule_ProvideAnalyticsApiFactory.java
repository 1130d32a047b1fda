/*
 * Obtains the AnalyticsApi from NetworkModule.provideAnalyticsApi, which receives the Retrofit
 * instance resolved from its provider. get() fetches Retrofit each time and delegates to the
 * static helper, which turns a null API into a NullPointerException instead of returning it.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.analytics.AnalyticsApi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAnalyticsApiFactory implements Factory<AnalyticsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAnalyticsApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnalyticsApi get() {
    // A failure while producing Retrofit surfaces from this call before the module is reached.
    return provideAnalyticsApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideAnalyticsApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAnalyticsApiFactory(module, retrofitProvider);
  }

  public static AnalyticsApi provideAnalyticsApi(NetworkModule instance, Retrofit retrofit) {
    AnalyticsApi api = instance.provideAnalyticsApi(retrofit);
    Preconditions.checkNotNull(api);
    return api;
  }
}
