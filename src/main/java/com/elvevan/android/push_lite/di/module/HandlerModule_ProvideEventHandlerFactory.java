/*
 * Provides the EventHandler by handing a Context to HandlerModule.provideEventHandler. get()
 * resolves the Context on each call and passes it to the static helper, which returns the module's
 * result only once it is known to be non-null.
 */
package com.elvevan.android.push_lite.di.module;

import android.content.Context;

import com.elvevan.android.push_lite.event.EventHandler;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HandlerModule_ProvideEventHandlerFactory implements Factory<EventHandler> {
  private final HandlerModule module;

  private final Provider<Context> contextProvider;

  public HandlerModule_ProvideEventHandlerFactory(HandlerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventHandler get() {
    return provideEventHandler(module, contextProvider.get());
  }

  public static HandlerModule_ProvideEventHandlerFactory create(HandlerModule module,
      Provider<Context> contextProvider) {
    return new HandlerModule_ProvideEventHandlerFactory(module, contextProvider);
  }

  public static EventHandler provideEventHandler(HandlerModule instance, Context context) {
    EventHandler handler = instance.provideEventHandler(context);
    // A null handler makes this throw NullPointerException rather than reach an injection site.
    Preconditions.checkNotNull(handler);
    return handler;
  }
}
