/*
 * Reports an incoming push as received to the server and sends an ack to the push client, running
 * as WorkManager jobs. The companion enqueues one unique job per messageId, with the push bundle
 * copied into the input data. The worker rebuilds the bundle, skips messages already reported and
 * calls the remote API. On failure it re-enqueues itself under the same name with ATTEMPT and
 * NEXT_ATTEMPT_DELAY advanced, so each retry waits twice as long as the one before. It then sends
 * the ack and always returns success.
 */
package com.elvevan.android.push_lite.processing

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.elvevan.android.push_lite.DefaultCoWorker
import com.elvevan.android.push_lite.PushClient
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.config.NetworkConfiguration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.arch.Result as PushResult
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PushReceivedWorker(private val context: Context, workerParams: WorkerParameters) :
        DefaultCoWorker(context, workerParams) {

    /**
     * Injection runs in the constructor, so the lateinit fields below are set before WorkManager
     * calls doWorkLite; reading them before injection would throw.
     */
    init {
        DaggerInjector.getOrCreatePushComponent(context).inject(this)
    }

    @Inject
    lateinit var pushRepo : PushRepo

    @Inject
    lateinit var networkConfiguration: NetworkConfiguration

    @Inject
    lateinit var configuration: Configuration

    private fun sendAnalytics(
        e: Exception,
        funName: String,
        description: String,
        type: String? = null,
        value: String? = null
    ) {
        // Type and value are attached only when both are given; if either is null, the plain
        // ExceptionEvent(e) is used.
        val event = type?.let { type ->
            value?.let { value ->
                ExceptionEvent(e, type, value)
            }
        } ?: ExceptionEvent(e)
        event.mechanism = Mechanism(
            handled = true,
            type = funName,
            description = description,
            data = mapOf("class" to "PushSenderWorker", "function" to funName)
        )
        analyticsEventManager.transferExceptionEvent(event)
    }

    /**
     * Returns true only when the remote API reports Success. A missing serverMessageId, a Fail or
     * any other result gives false, and false drives the retry in doWorkLite.
     */
    private suspend fun sendReceivedToServer(serverId: String, pushMessage: Bundle, pnsName: String?): Boolean {
        val serverMessageId = pushMessage.getString("serverMessageId")
        if (serverMessageId == null) {
            Logger.d("Empty serverMessageId, can`t send received to server")
            return false
        }
        Logger.d("Sending push received to server")
        // A null pnsName is sent as "unknown".
        return when (val result =
            pushRepo.remoteApi.markPushAsReceived(
                serverMessageId,
                serverId,
                pnsName ?: "unknown"
            )) {
            is PushResult.Success -> {
                true
            }
            is PushResult.Fail -> {
                val e = Exception(result.cause)
                val type = e.javaClass.name
                // The analytics value falls back from the wrapper's message to the cause's
                // message, then to "unknown".
                val value = e.message ?: e.cause?.message ?: "unknown"
                sendAnalytics(e, "sendReceivedToServer", "Sending push received to server error", type, value)
                Logger.d("markPushAsReceived exception: ${e}")
                false
            }
            else -> false
        }
    }

    private fun sendReceivedUpstream(pushMessage: Bundle, pnsName: String?) {
        if (pnsName.isNullOrEmpty()) {
            sendAnalytics(
                NullPointerException("pnsName == null"),
                "sendReceivedToServer",
                "Empty serverMessageId, can`t send received to server"
            )
            Logger.d("Empty serverMessageId, can`t send received to server")
        } else {
            // When getPushClient returns null for this name, no ack is sent.
            val pushClient: PushClient? = configuration.getPushClient(pnsName)
            pushClient?.sendAck(context, pushMessage.getString("messageId"))
        }
    }

    override suspend fun doWorkLite(): ListenableWorker.Result {
        // Input data holds the push fields and extra.pns_name, and on retries also ATTEMPT and
        // NEXT_ATTEMPT_DELAY, so the rebuilt bundle carries those keys too.
        val pushMessage = bundleOf(*inputData.keyValueMap.toList().toTypedArray())
        val serverId = networkConfiguration.getServerId(pushMessage.getString("ps"))
        val serverMessageId = pushMessage.getString("serverMessageId")
        // A message already marked as reported ends the work at once, which also skips the
        // upstream ack.
        if (pushRepo.localPreferences.isPushReceivedSendToServer(serverMessageId)) return ListenableWorker.Result.success()
        val pnsName = inputData.getString("extra.pns_name") ?: ""
        val attempt = inputData.getInt("ATTEMPT", 1)


        val sent = sendReceivedToServer(serverId, pushMessage, pnsName)
        if (!sent) {
            // Trace: attempt 1 finds no delay key, so it uses 30 and schedules attempt 2 after 30
            // s. Attempt 2 schedules attempt 3 after 60 s, and attempt 3 schedules attempt 4 after
            // 120 s. A failing attempt 4 schedules nothing, so at most four server calls are made
            // per message.
            if (attempt <= MAX_ATTEMPT) {
                val currentDelay: Long =
                    inputData.keyValueMap["NEXT_ATTEMPT_DELAY"] as? Long
                        ?: 30
                onNewPushReceivedPolicyReplace(context, pnsName, pushMessage, attempt, currentDelay)
            }
        } else {
            pushRepo.localPreferences.markPushReceivedSendToServer(serverMessageId)
        }

        // The ack step runs on every attempt that passes the duplicate check, whether or not the
        // server call succeeded.
        sendReceivedUpstream(pushMessage, pnsName)

        // Success is returned even after a failed send, because retries come from the re-enqueued
        // request and not from WorkManager's own retry.
        return ListenableWorker.Result.success()
    }

    companion object {
        private const val WORKER_NAME = "pushReceivedWorker"

        /**
         * Values are read with getString, so any value that isn't a String goes into the input
         * data as null. KEEP leaves an existing job with the same messageId name in place and
         * drops this request.
         */
        fun onNewPushReceived(context: Context, pnsName: String, incomeMessage : Bundle) {
            Logger.i("Send new push")
            val map = HashMap<String, Any?>()
            incomeMessage.keySet().forEach { key ->
                map[key] = incomeMessage.getString(key)
            }
            map["extra.pns_name"] = pnsName
            val pushReceivedWorkRequest = OneTimeWorkRequestBuilder<PushReceivedWorker>()
                .setInputData(Data.Builder().putAll(map).build()).build()
            val workName = "$WORKER_NAME:${incomeMessage.getString("messageId")}"
            Logger.i("Start work with name: $workName")
            WorkManager.getInstance(context).enqueueUniqueWork(
                workName,
                ExistingWorkPolicy.KEEP, pushReceivedWorkRequest
            )
        }

        private const val MAX_ATTEMPT = 3

        /**
         * Any stored ATTEMPT and NEXT_ATTEMPT_DELAY are dropped and rewritten as attempt + 1 and
         * delay * 2. The request waits delay seconds, and REPLACE swaps out any job under the same
         * messageId name.
         */
        fun onNewPushReceivedPolicyReplace(
            context: Context,
            pnsName: String,
            incomeMessage: Bundle,
            attempt: Int,
            delay: Long = 30
        ) {

            Logger.d("Start NewPushReceived with policy Replace")

            Logger.d("Current delay: $delay")
            Logger.d("Current attempt: $attempt")
            val map = HashMap<String, Any?>()
            incomeMessage.keySet().forEach {  key ->
                if (key != "ATTEMPT" && key != "NEXT_ATTEMPT_DELAY") {
                    map[key] = incomeMessage.getString(key)
                }
            }
            map["ATTEMPT"] = attempt + 1
            map["NEXT_ATTEMPT_DELAY"] = delay * 2
            map["extra.pns_name"] = pnsName
            val pushReceivedWorkRequest = OneTimeWorkRequestBuilder<PushReceivedWorker>()
                .setInputData(Data.Builder().putAll(map).build())
                .setInitialDelay(delay, TimeUnit.SECONDS).build()
            val workName = "$WORKER_NAME:${incomeMessage.getString("messageId")}"
            Logger.i("Start work with name: $workName")
            WorkManager.getInstance(context).enqueueUniqueWork(
                workName,
                ExistingWorkPolicy.REPLACE, pushReceivedWorkRequest
            )
        }
    }
}
