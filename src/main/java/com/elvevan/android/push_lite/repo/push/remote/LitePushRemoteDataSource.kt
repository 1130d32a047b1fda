package com.elvevan.android.push_lite.repo.push.remote

import android.content.Context
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.remote.model.SendMessageResponse
import com.elvevan.android.push_lite.repo.push.remote.model.register.DeviceAddressResponse
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesResponse
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesWithEnrichmentResponse

/**
 * Network operations of the push service. Every call suspends, and its outcome is wrapped in
 * Result.
 */
interface LitePushRemoteDataSource {
    suspend fun register(context: Context, pushToken: String): Result<DeviceAddressResponse>
    suspend fun sendMessage(content: String, isSystem: Boolean): Result<SendMessageResponse>

    /***
     * Sync all messages
     * @param sessionKey sessionKey
     * @param syncToken syncToken
     * @param serverId serverId
     */
    suspend fun getMessages(
        sessionKey: String?,
        syncToken: String?,
        serverId: String,
    ): Result<SyncMessagesResponse>

    /***
     * Sync all messages with enrichment
     * @param sessionKey sessionKey
     * @param syncToken syncToken
     * @param serverId serverId
     * @param geoMessageId geo message id
     * @param latitude latitude
     * @param longitude longitude
     */
    suspend fun getMessagesWithEnrichment(
        sessionKey: String?,
        syncToken: String?,
        serverId: String,
        geoMessageId: String?,
        latitude: String?,
        longitude: String?
    ): Result<SyncMessagesWithEnrichmentResponse>

    /**
     * Unlike the other calls, this returns a list of Result values. Success has to be checked for
     * each element, because an overall check cannot be made once.
     */
    suspend fun markMessagesAsReceived(receivedMessages: Set<String>): List<Result<List<String>>>

    /**
     * As with markMessagesAsReceived, each Result in the list has to be checked separately.
     */
    suspend fun markMessagesAsRead(readMessages: Set<String>): List<Result<List<String>>>

    /**
     * deviceAddress may be null, so callers can invoke this before an address is known.
     */
    suspend fun resetCounterSync(deviceAddress: String?): Result<Unit>

    suspend fun markPushAsReceived(serverMessageId: String, serverId: String, pnsName: String): Result<Unit>
}
