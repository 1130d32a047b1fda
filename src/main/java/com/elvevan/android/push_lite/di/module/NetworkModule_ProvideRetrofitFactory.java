package com.elvevan.android.push_lite.di.module;

import Ti.B_2;

import com.elvevan.android.push_lite.repo.config.NetworkConfiguration;

import dd.C_2;

import qk0.e_2;

import retrofit2.Retrofit;

import ue.a_2;

import yd.d_2;

public final class NetworkModule_ProvideRetrofitFactory implements d_2<Retrofit> {
  private final NetworkModule module;

  private final a_2<NetworkConfiguration> networkConfigurationProvider;

  private final a_2<B_2> clientProvider;

  private final a_2<C_2> moshiProvider;

  /**
   * Only providers are stored, so creating this factory obtains no client or Moshi instance.
   */
  public NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      a_2<NetworkConfiguration> networkConfigurationProvider, a_2<B_2> clientProvider,
      a_2<C_2> moshiProvider) {
    this.module = module;
    this.networkConfigurationProvider = networkConfigurationProvider;
    this.clientProvider = clientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments are read left to right: network configuration, then client, then Moshi. Reordering
    // the parameters changes which provider is asked first.
    return provideRetrofit(module, networkConfigurationProvider.get(), clientProvider.get(), moshiProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      a_2<NetworkConfiguration> networkConfigurationProvider, a_2<B_2> clientProvider,
      a_2<C_2> moshiProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, networkConfigurationProvider, clientProvider, moshiProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule instance,
      NetworkConfiguration networkConfiguration, B_2 client, C_2 moshi) {
    Retrofit retrofit = instance.provideRetrofit(networkConfiguration, client, moshi);
    e_2.d(retrofit);
    return retrofit;
  }
}
