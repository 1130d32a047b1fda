/*
 * Exposes NetworkModule's Moshi instance through the Dagger Factory interface: get() passes the
 * stored module to the static provideMoshi, which calls the module and rejects a null result.
 */
package com.elvevan.android.push_lite.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class NetworkModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final NetworkModule module;

  public NetworkModule_ProvideMoshiFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static NetworkModule_ProvideMoshiFactory create(NetworkModule module) {
    return new NetworkModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(NetworkModule instance) {
    Moshi moshi = instance.provideMoshi();
    // Throws NullPointerException if the module returned null, so no caller receives a null Moshi.
    Preconditions.checkNotNullFromProvides(moshi);
    return moshi;
  }
}
