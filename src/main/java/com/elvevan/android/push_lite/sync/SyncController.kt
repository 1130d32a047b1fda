/*
 * Pulls pending push messages from a push server one page at a time and hands new messages and
 * read-message ids to the app through PushBroadcastReceiver. doForceSync and doSync pick a server
 * id and then call either sync or syncWithEnrichment, depending on configuration. Both loops
 * persist a per-server sync token after each page. They also move the page's push ids out of the
 * waiting id storage and into the processed id storage. A failed page is reported as an analytics
 * exception event and ends the loop. If the waiting storage still holds an id afterwards, one id
 * is dropped and the whole sync recurses.
 */
package com.elvevan.android.push_lite.sync

import android.content.Context

import com.elvevan.android.push_lite.IPushController
import com.elvevan.android.push_lite.PushBroadcastReceiver
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.exception.MetaConfigurationException
import com.elvevan.android.push_lite.exception.PushServerInteractionException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.local.messages.idsstorage.IdsStorage
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import com.elvevan.android.push_lite.repo.push.remote.model.common.dto.toPushMessage

/**
 * Two IdsStorage instances are injected. Ids seen in a page are added to pushProcessedIdsStorage
 * and removed from waitingPushIdsStorage. Any id left in waitingPushIdsStorage after a loop
 * triggers another full sync.
 */
internal open class SyncController(
    private val pushRepo: PushRepo,
    private val configuration: Configuration,
    private val networkConfiguration: NetworkConfiguration,
    private val pushController: IPushController,
    private val waitingPushIdsStorage: IdsStorage,
    private val pushProcessedIdsStorage: IdsStorage,
    private val analyticsEventManager: EventManager,
    private val applicationContext: Context
): ISyncController {
    @Throws(PushServerInteractionException::class)
    override suspend fun doForceSync() {
        // A forced sync always uses the stored last session key, the primary server and no geo
        // message id.
        val sessionKey = pushRepo.localPreferences.lastSessionKey
        val serverId = networkConfiguration.primaryServerId
            ?: throw MetaConfigurationException("Primary server not found in com.pushserver.android.serverIdList")

        Logger.d("Run sync with serverId = $serverId, sessionKey = null")
        if (configuration.isEnableMessagesEnrichment) {
            syncWithEnrichment(sessionKey, serverId, null)
        } else {
            sync(sessionKey, serverId)
        }
    }

    @Throws(PushServerInteractionException::class)
    override suspend fun doSync(sessionKey: String?, serverIdData: String?, geoMessageId: String?) {
        // Precedence is the explicit server id, then the configured primary server; if both are
        // null, a MetaConfigurationException is thrown before any network call.
        val finalServerId = serverIdData
            ?: networkConfiguration.primaryServerId
            ?: throw MetaConfigurationException("Primary server not found in com.pushserver.android.serverIdList")

        Logger.d("Run sync with serverId = $finalServerId, sessionKey = $sessionKey")
        if (configuration.isEnableMessagesEnrichment) {
            syncWithEnrichment(sessionKey, finalServerId, geoMessageId)
        } else {
            sync(sessionKey, finalServerId)
        }
    }

    private fun sendAnalytics(e: Exception, funName: String) {
        val event = ExceptionEvent(e)
        // funName is recorded twice: as the mechanism argument and in the data map next to the
        // fixed class name.
        event.mechanism = Mechanism(true, funName, "Message receive handling failed", data = mapOf("class" to "SyncController", "function" to funName))
        analyticsEventManager.transferExceptionEvent(event = event)
    }

    private fun storeReadMessages(readMessageIds: List<String>) {
        // An empty list is a no-op. A non-empty list clears every stored unread message, not just
        // the listed ids, and then broadcasts a copy of the ids.
        if (readMessageIds.isNotEmpty()) {
            pushRepo.localPreferences.removeUnreadMessages()
            Logger.d("Read message ids: $readMessageIds")
            PushBroadcastReceiver.messagesWereRead(applicationContext, configuration.permissionsPrefix, ArrayList(readMessageIds))
        }
    }

    private suspend fun storeReceivedMessages(receivedMessages: List<PushMessage>) {
        if (receivedMessages.isEmpty()) {
            return
        }
        Logger.d("Received message ids count: [${receivedMessages.size}] ")
        // The hash set holds every incoming id, including ones already stored, so all of them get
        // recorded below.
        val messageIdsHashSet = receivedMessages.map { it.messageId }.toHashSet()
        val curIds = pushRepo.localPreferences.getReceivedMessageIds()

        // Only ids not yet in local preferences are broadcast, and the input list is left
        // untouched. Example: incoming A, B, C with stored {B} broadcasts A and C.
        val messagesToSend = receivedMessages.toMutableList().apply {
            removeAll {
                curIds.contains(it.messageId)
            }
        }

        if (messagesToSend.isNotEmpty()) {
            PushBroadcastReceiver.saveMessages(applicationContext, configuration.permissionsPrefix, ArrayList(messagesToSend))
        }

        // Ids are stored before the server is told. The full stored set, not just this batch, is
        // sent to markMessagesAsReceived. Only ids returned in a Success result are removed, so
        // unconfirmed ids stay and are resent on the next call. Each Fail result is only reported.
        pushRepo.localPreferences.addReceivedMessageIds(messageIdsHashSet)
        val persistedResult = pushRepo.remoteApi.markMessagesAsReceived(pushRepo.localPreferences.getReceivedMessageIds())
        persistedResult.forEach { singleResult ->
            if (singleResult is Result.Fail) {
                sendAnalytics(Exception(singleResult.cause), "markMessagesAsReceived")
            } else if (singleResult is Result.Success) {
                pushRepo.localPreferences.removeReceivedMessages(singleResult.value.toSet())
            }
        }
    }
    @Throws(PushServerInteractionException::class)
    override suspend fun sync(sessionKey: String?, serverId: String) {
        Logger.d("Sync: sessionKey = $sessionKey serverId = $serverId")
        // The sync token is stored per server id, so each server resumes from its own position.
        var syncToken = pushRepo.localPreferences.getSyncToken(serverId)

        var needYetAnotherRequest = true
        while (needYetAnotherRequest) {
            Logger.d("Sync one step: sessionKey = $sessionKey syncToken = $syncToken serverId = $serverId")
            val result = pushRepo.remoteApi.getMessages(sessionKey, syncToken, serverId)
            Logger.d("syncOneStep received: $result")
            when(result) {
                is Result.Success -> {
                    val value = result.value
                    value.pushMessages?.map { messageDto ->
                        messageDto.toPushMessage(serverId)
                    }?.let { storeReceivedMessages(it) }
                    value.readMessageIds?.let { storeReadMessages(it) }
                    // A null flag counts as false and ends paging.
                    needYetAnotherRequest = value.needYetAnotherRequest == true
                    if (needYetAnotherRequest) {
                        Logger.d("doSync: has more messages")
                    }
                    // A null token or the literal text "null" keeps the previous token, so that
                    // text is never persisted.
                    if (value.nextSyncToken != null && value.nextSyncToken != "null") {
                        syncToken = value.nextSyncToken
                        pushRepo.localPreferences.setSyncToken(syncToken, serverId)
                    }

                    // Only the part after the last colon is kept, e.g. "x:y:42" gives "42". An id
                    // without a colon is kept whole. LinkedHashSet drops duplicates and keeps page
                    // order.
                    val pushIds = LinkedHashSet<String>()
                    value.pushMessages?.forEach {
                        pushIds.add(it.messageId.split(":").last())
                    }
                    pushProcessedIdsStorage.addIdsSet(pushIds)
                    waitingPushIdsStorage.removeIds(pushIds)
                }
                is Result.Fail -> {
                    sendAnalytics(Exception(result.cause), "syncWithEnrichment")
                    Logger.d("doSync: has no more messages")
                    needYetAnotherRequest = false
                }
            }
            Logger.d("doSync: step finished")
        }

	// A non-empty id means a push is still waiting. Removing it before recursing shrinks the
	// storage by one per repeat. Each repeat also adds a level of call depth.
	val nextPushId = waitingPushIdsStorage.getNextId()
	if (nextPushId.isNotEmpty()) {
		Logger.d("doSync: repeat by waiting in storage (nextId = $nextPushId)")
		waitingPushIdsStorage.removeId(nextPushId)
		// The repeat reloads the saved token, so it continues from the last page rather than
		// starting over.
		sync(sessionKey, serverId)
	}
    }

    /**
     * Push sync that also sends enrichment data (geo message id and device location)
     *
     */
    override suspend fun syncWithEnrichment(sessionKey: String?, serverId: String, geoMessageId: String?) {
        Logger.d("SyncWithEnrichment: sessionKey = $sessionKey serverId = $serverId")
        // Paging, token handling and id bookkeeping below match sync; only the request and its
        // parameters differ.
        var syncToken = pushRepo.localPreferences.getSyncToken(serverId)

        var needYetAnotherRequest = true
        while (needYetAnotherRequest) {
            // The location is read again on every page, so coordinates can differ between pages.
            // Both stay null when there is no location provider or no current location.
            var longitude: String? = null
            var latitude: String? = null
            pushController.locationProvider?.location?.let { location ->
                longitude = location.longitude.toString()
                latitude = location.latitude.toString()
            }

            Logger.d(
					"Sync one step with enrichment: sessionKey = $sessionKey " +
							"syncToken = $syncToken " +
							"serverId = $serverId " +
							"geoMessageId = $geoMessageId " +
							"longitude = $longitude " +
							"latitude = $latitude"
			)
            // geoMessageId is sent with every page, and also with the recursive repeat below.
            val result = pushRepo.remoteApi.getMessagesWithEnrichment(sessionKey, syncToken, serverId, geoMessageId, latitude, longitude)
            Logger.d("syncOneStep received: $result")
            when(result) {
                is Result.Success -> {
                    val value = result.value

                    value.pushMessages?.map { messageDto ->
                        messageDto.toPushMessage(serverId)
                    }?.let { storeReceivedMessages(it) }
                    value.readMessageIds?.let { storeReadMessages(it) }
                    needYetAnotherRequest = value.needYetAnotherRequest == true
                    if (needYetAnotherRequest) {
                        Logger.d("doSync: has more messages")
                    }
                    if (value.nextSyncToken != null && value.nextSyncToken != "null") {
                        syncToken = value.nextSyncToken
                        pushRepo.localPreferences.setSyncToken(syncToken, serverId)
                    }

                    val pushIds = LinkedHashSet<String>()
                    value.pushMessages?.forEach {
                        pushIds.add(it.messageId.split(":").last())
                    }
                    pushProcessedIdsStorage.addIdsSet(pushIds)
                    waitingPushIdsStorage.removeIds(pushIds)
                }
                is Result.Fail -> {
                    Logger.d("doSync: has no more messages")
                    // Unlike sync, this branch logs before reporting; the reported function name
                    // is the same.
                    sendAnalytics(Exception(result.cause), "syncWithEnrichment")
                    needYetAnotherRequest = false
                }
            }
            Logger.d("doSync: step finished")
        }

	// This mirrors the repeat in sync but recurses into syncWithEnrichment, so the geo message id
	// is carried along.
	val nextPushId = waitingPushIdsStorage.getNextId()
	if (nextPushId.isNotEmpty()) {
		Logger.d("doSyncWithEnv: repeat by waiting in storage (nextId = $nextPushId)")
		waitingPushIdsStorage.removeId(nextPushId)
		syncWithEnrichment(sessionKey, serverId, geoMessageId)
	}
    }

}
