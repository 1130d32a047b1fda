package com.elvevan.android.push_lite.sync

/** Fetches messages from the push server and records what was received and read. */
interface ISyncController {
    suspend fun doForceSync()
    suspend fun doSync(sessionKey: String?, serverId: String?, geofenceId: String?)
    suspend fun sync(sessionKey: String?, serverId: String)
    suspend fun syncWithEnrichment(sessionKey: String?, serverId: String, geoMessageId: String?)
}
