// Stand-in for the DataStore helpers of the RuStore (VK) push client, which no registry serves:
// reading and writing one preference through androidx DataStore.
package com.vk.push.core.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/** The stored value of [key], or null when none is stored. */
suspend fun <T> DataStore<Preferences>.getValue(key: Preferences.Key<T>): T? = data.first()[key]

/** Stores [value] under [key]. */
suspend fun <T> DataStore<Preferences>.setValue(key: Preferences.Key<T>, value: T) {
    edit { it[key] = value }
}
