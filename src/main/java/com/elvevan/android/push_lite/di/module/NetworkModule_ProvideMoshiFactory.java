package com.elvevan.android.push_lite.di.module;

import dd.C_2;

import qk0.e_2;

import yd.d_2;

public final class NetworkModule_ProvideMoshiFactory implements d_2<C_2> {
  private final NetworkModule module;

  public NetworkModule_ProvideMoshiFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public C_2 get() {
    return provideMoshi(module);
  }

  public static NetworkModule_ProvideMoshiFactory create(NetworkModule module) {
    return new NetworkModule_ProvideMoshiFactory(module);
  }

  /**
   * Calls the module on every invocation and caches nothing, so any reuse depends on whoever holds
   * this factory.
   */
  public static C_2 provideMoshi(NetworkModule instance) {
    C_2 moshi = instance.provideMoshi();
    e_2.d(moshi);
    return moshi;
  }
}
