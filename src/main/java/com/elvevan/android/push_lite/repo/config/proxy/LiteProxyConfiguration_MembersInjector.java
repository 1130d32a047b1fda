/*
 * Gives a LiteProxyConfiguration its Configuration field from a provider held since construction.
 * injectMembers reads the provider once per call and assigns through the static setter, which
 * writes the field directly and can also be invoked on its own.
 */
package com.elvevan.android.push_lite.repo.config.proxy;

import com.elvevan.android.push_lite.repo.config.Configuration;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LiteProxyConfiguration_MembersInjector
    implements MembersInjector<LiteProxyConfiguration> {
  private final Provider<Configuration> configurationProvider;

  public LiteProxyConfiguration_MembersInjector(
      Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  public static MembersInjector<LiteProxyConfiguration> create(
      Provider<Configuration> configurationProvider) {
    return new LiteProxyConfiguration_MembersInjector(configurationProvider);
  }

  @Override
  public void injectMembers(LiteProxyConfiguration instance) {
    // If get() throws, the configuration field keeps whatever value it held before.
    injectConfiguration(instance, configurationProvider.get());
  }

  public static void injectConfiguration(
      LiteProxyConfiguration instance, Configuration configuration) {
    instance.configuration = configuration;
  }
}
