/*
 * Builds request bodies and endpoint URLs for the push-lite backend and passes them to
 * PushLiteApi, returning its Result values unchanged or regrouped. Registration and send go to the
 * primary server URL, while sync, push-received, received and read calls resolve a URL from a
 * server id through NetworkConfiguration. Apart from register and resetCounterSync, every call
 * reads the device address from the preference store through checkGetDeviceAddress, which throws
 * PushServerErrorException when none is stored. The received and read batch calls take ids shaped
 * "serverId:messageId", group them per server, send one request per group and return one Result
 * per group.
 */
package com.elvevan.android.push_lite.repo.push.remote

import android.content.Context
import com.elvevan.android.push_lite.exception.PushServerErrorException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.arch.map
import com.elvevan.android.push_lite.repo.push.local.PreferenceStore
import com.elvevan.android.push_lite.repo.push.remote.api.PushLiteApi
import com.elvevan.android.push_lite.repo.push.remote.model.MarkMessageAsReadRequest
import com.elvevan.android.push_lite.repo.push.remote.model.PushReceivedRequest
import com.elvevan.android.push_lite.repo.push.remote.model.ReceivedRequest
import com.elvevan.android.push_lite.repo.push.remote.model.SendMessageRequest
import com.elvevan.android.push_lite.repo.push.remote.model.SendMessageResponse
import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.DeviceAddressWrapper
import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.toDto
import com.elvevan.android.push_lite.repo.push.remote.model.domain.buildPushDeviceInfo
import com.elvevan.android.push_lite.repo.push.remote.model.register.DeviceAddressResponse
import com.elvevan.android.push_lite.repo.push.remote.model.register.RegisterPushDeviceRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.ResetCounterSyncRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesResponse
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesWithEnrichmentRequest
import com.elvevan.android.push_lite.repo.push.remote.model.sync.SyncMessagesWithEnrichmentResponse
import com.google.android.gms.tasks.Tasks.await
import com.google.firebase.installations.FirebaseInstallations
import kotlin.Unit

internal class LitePushRemoteDataSourceImpl constructor(
    context: Context,
    private val preferenceStore: PreferenceStore,
    private val pushApiLite: PushLiteApi,
    private val networkConfiguration: NetworkConfiguration,
    private val configuration: Configuration,
) : LitePushRemoteDataSource {
    /**
     * Keeps the application context so an Activity passed to the constructor is not retained;
     * register uses its own context parameter, not this field.
     */
    val context: Context = context.applicationContext

    @Throws(PushServerErrorException::class)
    override suspend fun register(context: Context, pushToken: String): Result<DeviceAddressResponse> {
        Logger.d("Call register")

        // Null before the first successful registration, in which case the request below carries
        // no device address.
        val deviceAddress = preferenceStore.deviceAddress
        // The getter blocks on the Firebase task and throws if the task fails. Tasks.await also
        // throws when called on the main thread.
        val installationId = Companion.installationId
        // Stored before the network call, so the id is saved even when the request later fails.
        preferenceStore.installationUid = installationId

        val url = "${networkConfiguration.primaryServerUrl}/service/device/registerPushDevice"
        val info = buildPushDeviceInfo(
            context = context,
            appPackagePostfix = configuration.appPackagePostfix,
            pushToken = pushToken,
            deviceUid = preferenceStore.deviceUuid,
            installationUid = installationId,
            providerUid = configuration.providerUid,
        ).toDto()

        // let maps a null address to a null field rather than wrapping null.
        val request = RegisterPushDeviceRequest(
            deviceAddress = deviceAddress?.let(::DeviceAddressWrapper),
            pushDeviceAnalyticsInfoDto = info,
        )

        return pushApiLite.register(url, request)
    }

    /**
     * Unlike the other calls, this one takes the address as a parameter instead of reading the
     * preference store.
     */
    override suspend fun resetCounterSync(deviceAddress: String?): Result<Unit> {
        Logger.d("Call resetCounterSync")

        return if (deviceAddress != null) {
            val url = "${networkConfiguration.primaryServerUrl}/service/messages/resetNewMessageCounter"
            pushApiLite.resetCounterSync(
                url = url,
                request = ResetCounterSyncRequest(deviceAddress = DeviceAddressWrapper(deviceAddress)),
            )
        } else {
            // A null address fails without a network call and is returned as Result.Fail, not
            // thrown.
            val msg = "deviceAddress == null"
            Logger.e("resetCounterSync", msg)
            Result.Fail(NullPointerException(msg))
        }
    }

    /**
     * Throws instead of returning Result.Fail, so callers that build requests with it propagate
     * the exception before any request is sent.
     */
    @Throws(PushServerErrorException::class)
    fun checkGetDeviceAddress(): String {
        val deviceAddress = preferenceStore.deviceAddress

        return if (deviceAddress == null) {
            Logger.e("Empty deviceAddress")
            throw PushServerErrorException("DEVICE_ADDRESS_INVALID")
        } else {
            deviceAddress
        }
    }

    override suspend fun getMessages(
        sessionKey: String?,
        syncToken: String?,
        serverId: String,
    ): Result<SyncMessagesResponse> {
        Logger.d("Call getMessages sessionKey = $sessionKey, syncToken = $syncToken, serverId = $serverId")

        // Asks the server for at most BATCH_SIZE (100) messages per sync page.
        val request = SyncMessagesRequest(
            batchSize = BATCH_SIZE,
            deviceAddress = DeviceAddressWrapper(checkGetDeviceAddress()),
            sessionKey = sessionKey,
            syncToken = syncToken,
        )

        // The server id picks the base URL, so messages are synced from the server that issued
        // them.
        val url = networkConfiguration.getServerUrlByCode(serverId) + "/service/messages/sync"

        return pushApiLite.getMessages(
            request = request,
            url = url,
        )
    }

    override suspend fun getMessagesWithEnrichment(
        sessionKey: String?,
        syncToken: String?,
        serverId: String,
        geoMessageId: String?,
        latitude: String?,
        longitude: String?,
    ): Result<SyncMessagesWithEnrichmentResponse> {
        Logger.d(
            "Call getMessagesWithEnrichment " +
                    "sessionKey = $sessionKey, syncToken = $syncToken, serverId = $serverId, " +
                    "geoMessageId = $geoMessageId, latitude = $latitude, longitude = $longitude"
        )

        val request = SyncMessagesWithEnrichmentRequest(
            batchSize = BATCH_SIZE,
            deviceAddress = DeviceAddressWrapper(checkGetDeviceAddress()),
            latitude = latitude,
            longitude = longitude,
            sessionKey = sessionKey,
            syncToken = syncToken,
        )

        val url = networkConfiguration.getServerUrlByCode(serverId) + "/service/messages/syncWithEnrichment"

        return pushApiLite.getMessagesWithEnrichment(
            request = request,
            url = url,
        )
    }

    override suspend fun sendMessage(
        content: String,
        isSystem: Boolean
    ): Result<SendMessageResponse> {
        Logger.d("Call sendMessage content = $content isSystem = $isSystem")

        val url = "${networkConfiguration.primaryServerUrl}/service/inbox/send"
        val request = SendMessageRequest(
            deviceAddress = DeviceAddressWrapper(checkGetDeviceAddress()),
            content = content,
            isSystemMessage = isSystem
        )
        return pushApiLite.sendMessage(url, request)
    }

    override suspend fun markPushAsReceived(
        serverMessageId: String,
        serverId: String,
        pnsName: String
    ): Result<Unit> {

        Logger.d("Call markPushAsReceived for serverMessageId: $serverMessageId serverId: $serverId pns: $pnsName")

        // Positional arguments are the device address, the PNS name and a one-element list holding
        // the message id.
        val request = PushReceivedRequest(
            DeviceAddressWrapper(
                deviceAddress = checkGetDeviceAddress()
            ),
            pnsName,
            arrayListOf(
                serverMessageId
            )
        )
        return pushApiLite.markPushAsReceived(
            networkConfiguration.getServerUrlByCode(serverId) + "/service/messages/pushReceived",
            request
        )
    }

    @Throws(PushServerErrorException::class)
    override suspend fun markMessagesAsReceived(receivedMessages: Set<String>): List<Result<List<String>>> {
        Logger.d("Call markMessagesAsReceived receivedSet: %s", receivedMessages)
        val receivedMap = hashMapOf<String, ArrayList<String>>()
        if (networkConfiguration.getServerList() != null) {
            receivedMessages.forEach {
                // An id without a colon becomes its own serverId, and the replace below then
                // leaves it unchanged.
                val idParts = it.split(":").toTypedArray()
                val serverId = idParts[0]
                if (networkConfiguration.isServerIdValid(serverId)) {
                    receivedMap.getOrPut(serverId) { arrayListOf() }.let { list ->
                        list.add(it.replace("$serverId:",""))
                    }
                }
            }
        } else {
            // With no server list, all ids go unsplit under the key "null". That key is then used
            // both for the URL lookup and as the prefix added to successful ids.
            receivedMap["null"] = ArrayList(receivedMessages)
        }

        val result = arrayListOf<Result<List<String>>>()
        // HashMap iteration order is unspecified, so result order does not follow input order. A
        // missing device address throws here and discards results already collected.
        receivedMap.forEach { (serverId, messages) ->
            val receivedResult = pushApiLite.markMessagesAsReceived(
                request = ReceivedRequest(
                    DeviceAddressWrapper(
                        deviceAddress = checkGetDeviceAddress()
                    ), messages),
                url = networkConfiguration.getServerUrlByCode(serverId) + "/service/messages/received")

            // Success re-adds the server prefix so callers get back the ids they passed in. Fail
            // keeps only the cause, not which ids it covered.
            when (receivedResult) {
                is Result.Success -> result.add(Result.Success( messages.map { "$serverId:$it" }))
                is Result.Fail -> result.add(Result.Fail(receivedResult.cause))
            }
        }
        Logger.d("Finish markMessagesAsReceived")
        return result
    }

    override suspend fun markMessagesAsRead(readMessages: Set<String>): List<Result<List<String>>> {
        Logger.d("Call markMessagesAsRead readSet: %s", readMessages)
        // Reassigned for each id; it holds no value between iterations.
        var serverId: String
        val readMessagesMap = hashMapOf<String, ArrayList<String>>()
        if (networkConfiguration.getServerList() != null) {
            readMessages.forEach {
                // dropLastWhile removes trailing empty pieces before index 0 is taken as the
                // server id.
                serverId = it.split(":".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()[0]
                if (networkConfiguration.isServerIdValid(serverId)) {
                    readMessagesMap.getOrPut(serverId) { arrayListOf() }.let { list ->
                        list.add(it.replace("$serverId:",""))
                    }
                }
            }
        } else {
            // Without a server list, every id is sent as-is under the key "null".
            readMessagesMap["null"] = ArrayList(readMessages)
        }
        val result = arrayListOf<Result<List<String>>>()
        readMessagesMap.keys.forEach { key ->
            val url = networkConfiguration.getServerUrlByCode(key) + "/service/messages/read"
            val readResult = readMessagesMap[key]?.let {
                pushApiLite.markMessagesAsRead(
                    url,
                    MarkMessageAsReadRequest(
                        deviceAddress = DeviceAddressWrapper(checkGetDeviceAddress()),
                        readMessageId = it
                    )
                )
            }
            if (readResult != null) {
                // Replaces the Unit success with the group's stripped ids. For example, "a:1"
                // comes back as "1", with no server prefix, unlike markMessagesAsReceived.
                result.add(readResult.map { readMessagesMap[key]!! })
            } else {
                result.add(Result.Fail(Exception("readMessages is null")))
            }
        }
        Logger.d("Finish markMessagesAsRead")
        return result
    }

    companion object {
        private const val BATCH_SIZE = 100

        /**
         * Computed on every access with no caching, so each read blocks on a fresh Firebase call.
         */
        val installationId: String
            get() = await(FirebaseInstallations.getInstance().id)
    }
}
