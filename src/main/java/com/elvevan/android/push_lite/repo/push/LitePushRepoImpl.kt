/*
 * Bundles the remote data source and the preference store behind PushRepo, storing both as given
 * and adding no logic.
 */
package com.elvevan.android.push_lite.repo.push

import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource

class LitePushRepoImpl(
    pushApi: LitePushRemoteDataSource,
    preferencesStore: PreferenceStore,
) : PushRepo {
    override val localPreferences: PreferenceStore = preferencesStore
    override val remoteApi: LitePushRemoteDataSource = pushApi
}
