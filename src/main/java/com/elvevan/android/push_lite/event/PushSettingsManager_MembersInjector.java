/*
 * Fills the eventHandler field of a PushSettingsManager from an EventHandler provider held since
 * construction; injectMembers fetches one value and passes it to the static setter, which other
 * code can also call directly.
 */
package com.elvevan.android.push_lite.event;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PushSettingsManager_MembersInjector implements MembersInjector<PushSettingsManager> {
  private final Provider<EventHandler> eventHandlerProvider;

  public PushSettingsManager_MembersInjector(Provider<EventHandler> eventHandlerProvider) {
    this.eventHandlerProvider = eventHandlerProvider;
  }

  public static MembersInjector<PushSettingsManager> create(
      Provider<EventHandler> eventHandlerProvider) {
    return new PushSettingsManager_MembersInjector(eventHandlerProvider);
  }

  @Override
  public void injectMembers(PushSettingsManager instance) {
    // The provider is queried on every call rather than once at construction.
    injectEventHandler(instance, eventHandlerProvider.get());
  }

  public static void injectEventHandler(PushSettingsManager instance, EventHandler eventHandler) {
    instance.eventHandler = eventHandler;
  }
}
