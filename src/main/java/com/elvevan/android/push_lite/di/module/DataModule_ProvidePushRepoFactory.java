/*
 * Builds the PushRepo by combining the remote data source and the local PreferenceStore through
 * DataModule.providePushRepo. get() pulls both dependencies from their providers, and the static
 * helper then makes the module call and refuses a null result. The token, push and sync controller
 * factories in this package each take a Provider<PushRepo> as one of their inputs.
 */
package com.elvevan.android.push_lite.di.module;

import com.elvevan.android.push_lite.repo.push.PushRepo;
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore;
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataModule_ProvidePushRepoFactory implements Factory<PushRepo> {
  private final DataModule module;

  private final Provider<LitePushRemoteDataSource> pushApiProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  public DataModule_ProvidePushRepoFactory(DataModule module,
      Provider<LitePushRemoteDataSource> pushApiProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.pushApiProvider = pushApiProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public PushRepo get() {
    // The remote source is fetched before the preference store, matching the parameter order of
    // the module method.
    return providePushRepo(module, pushApiProvider.get(), preferenceStoreProvider.get());
  }

  public static DataModule_ProvidePushRepoFactory create(DataModule module,
      Provider<LitePushRemoteDataSource> pushApiProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    return new DataModule_ProvidePushRepoFactory(module, pushApiProvider, preferenceStoreProvider);
  }

  public static PushRepo providePushRepo(DataModule instance, LitePushRemoteDataSource api,
      PreferenceStore preferenceStore) {
    PushRepo repo = instance.providePushRepo(api, preferenceStore);
    Preconditions.checkNotNull(repo);
    return repo;
  }
}
