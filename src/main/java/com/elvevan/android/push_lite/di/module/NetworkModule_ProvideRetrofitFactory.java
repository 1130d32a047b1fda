/*
 * Supplies NetworkModule's Retrofit instance, which the module builds from a NetworkConfiguration,
 * an OkHttpClient and a Moshi. The three inputs come from providers stored at construction and
 * resolved only when get() runs. The static provideRetrofit then calls the module and throws
 * NullPointerException if it returns null.
 */
package com.elvevan.android.push_lite.di.module;

import okhttp3.OkHttpClient;

import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<NetworkConfiguration> networkConfigurationProvider, Provider<OkHttpClient> clientProvider,
      Provider<Moshi> moshiProvider) {
    this.module = module;
    this.networkConfigurationProvider = networkConfigurationProvider;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // Resolves network configuration, then client, then Moshi; each get() resolves all three
    // again, so no input is held over from an earlier call.
    return provideRetrofit(module, networkConfigurationProvider.get(), clientProvider.get(), moshiProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<NetworkConfiguration> networkConfigurationProvider, Provider<OkHttpClient> clientProvider,
      Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, networkConfigurationProvider, clientProvider, moshiProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance,
      NetworkConfiguration networkConfiguration, OkHttpClient client, Moshi moshi) {
    Retrofit retrofit = instance.provideRetrofit(networkConfiguration, client, moshi);
    // The module has already run by this point; a null return fails here instead of reaching the
    // caller.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
