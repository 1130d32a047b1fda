package datastore.update

import androidx.datastore.core.StorageConnection

/**
 * The store that [SynchronizedUpdater] writes through (datastore-core's DataStoreImpl.writeData,
 * which it stands for, is internal): each value goes through the real [connection]'s write scope.
 */
class DataStore(val connection: StorageConnection<Any?>) {
    suspend fun writeValue(value: Any?) = connection.writeScope { writeData(value) }
}
