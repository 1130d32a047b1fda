package com.elvevan.android.push_lite.repo.push

import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_lite.repo.push.remote.LitePushRemoteDataSource

/** The library's data: what is kept on the device and what the push server answers. */
interface PushRepo {
    val localPreferences: PreferenceStore
    val remoteApi: LitePushRemoteDataSource
}
