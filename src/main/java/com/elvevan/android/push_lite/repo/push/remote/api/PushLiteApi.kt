/*
 * Declares the Retrofit endpoints that a push client uses to register a device, confirm delivery,
 * sync and read messages, reset a counter and send a message. Every call is a suspending POST
 * whose JSON body is one of the request models. The target address comes from the caller on each
 * call rather than from a path in the annotations. Each reply arrives wrapped in the project's
 * Result type, so callers check for success instead of catching exceptions from these methods.
 */
package com.elvevan.android.push_lite.repo.push.remote.api

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.remote.model.MarkMessageAsReadRequest
import com.elvevan.android.push_lite.repo.push.remote.model.PushReceivedRequest
import com.elvevan.android.push_lite.repo.push.remote.model.ReceivedRequest
import com.elvevan.android.push_lite.repo.push.remote.model.SendMessageRequest
import com.elvevan.android.push_lite.repo.push.remote.model.SendMessageResponse
import com.elvevan.android.push_lite.repo.push.remote.model.register.DeviceAddressResponse
import com.elvevan.android.push_lite.repo.push.remote.model.register.RegisterPushDeviceRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.ResetCounterSyncRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesResponse
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesWithEnrichmentRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesWithEnrichmentResponse

interface PushLiteApi {

    /**
     * This Accept header is declared only on register, so the other endpoints send whatever
     * default headers the client adds.
     */
    @Headers(
        "Accept: application/json, text/plain, */*"
    )
    @POST
    suspend fun register(
        @Url url: String,
        @Body registerPushDevice: RegisterPushDeviceRequest
    ): Result<DeviceAddressResponse>

    /**
     * Result<Unit> marks calls that give the caller no payload, only success or failure; the same
     * holds for the other Unit endpoints below.
     */
    @POST
    suspend fun markPushAsReceived(
        @Url url: String,
        @Body pushReceivedRequest: PushReceivedRequest
    ): Result<Unit>

    @POST
    suspend fun markMessagesAsReceived(
        @Url url: String,
        @Body request: ReceivedRequest
    ): Result<Unit>

    @POST
    suspend fun getMessages(
        @Url url: String,
        @Body request: SyncMessagesRequest
    ): Result<SyncMessagesResponse>

    /**
     * Same sync call as getMessages, but it takes and returns the enrichment variants of the
     * request and response.
     */
    @POST
    suspend fun getMessagesWithEnrichment(
        @Url url: String,
        @Body request: SyncMessagesWithEnrichmentRequest
    ): Result<SyncMessagesWithEnrichmentResponse>

    @POST
    suspend fun resetCounterSync(
        @Url url: String,
        @Body request: ResetCounterSyncRequest
    ): Result<Unit>


    /**
     * Unlike the acknowledgement calls, this returns a typed response body.
     */
    @POST
    suspend fun sendMessage(
        @Url url: String,
        @Body sendMessageRequest: SendMessageRequest
    ): Result<SendMessageResponse>


    @POST
    suspend fun markMessagesAsRead(
        @Url url: String,
        @Body markMessageAsReadRequest: MarkMessageAsReadRequest
    ): Result<Unit>
}
