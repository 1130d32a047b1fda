/*
 * Exposes the module's Context to the graph: get() calls LibModule.provideContext through the
 * static helper, which refuses null, and many factories in this package take their Context from a
 * Provider<Context>.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LibModule_ProvideContextFactory implements Factory<Context> {
  private final LibModule module;

  public LibModule_ProvideContextFactory(LibModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static LibModule_ProvideContextFactory create(LibModule module) {
    return new LibModule_ProvideContextFactory(module);
  }

  public static Context provideContext(LibModule instance) {
    Context context = instance.provideContext();
    // A null Context ends here with a NullPointerException.
    Preconditions.checkNotNull(context);
    return context;
  }
}
