/*
 * Collects push tokens from up to three push clients ("gcm", "hcm", "rcm"), merges them with the
 * tokens saved in local preferences, and returns the result as JSON. getPushToken drives the flow:
 * loadSavedTokens, then getTokenMap (which runs each client's getToken concurrently through
 * getTokenCatchingAsync), then the update-time map and saveTokens. Failures are written into the
 * shared tokensStatus map and sent as exception events through TokenControllerAnalytics. When no
 * source yields a token, tokensStatus is attached to an Error event.
 * deleteTokensWithExpirationTime reads the stored update times and passes keys that are older than
 * configuration.expirationTime to deleteTokens.
 */
package com.elvevan.android.push_lite.tokens

import android.content.Context
import com.elvevan.android.push_lite.analytics.data.events.EventLevel
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.analytics.manager.EventManager
import com.elvevan.android.push_lite.exception.InvalidTokenException
import com.elvevan.android.push_lite.exception.NonCriticalTokenException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.utils.pushAddressToJson
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.selects.select

class TokenController(
    private val context: Context,
    private val configuration: Configuration,
    private val pushRepo: PushRepo,
    private val analyticsEventManager: EventManager
) {
    /**
     * Maps a client key to the text of its latest failure, such as a timeout or a token exception.
     * Entries are only added or overwritten, never cleared. It is a concurrent map because the
     * async token requests write to it from IO threads.
     */
    private val tokensStatus = ConcurrentHashMap<String, String>()

    private fun anySourceCantProvidePushToken(exception: Exception) {
        val event = ExceptionEvent(exception)
        event.level = EventLevel.Error
        event.mechanism = Mechanism(
            handled = true,
            type = "getTokenCatchingAsync()",
            description = "description",
            data = mapOf(
                "class" to "TokenController",
                "function" to "getPushToken(context: Context)"
            )
        )

        // Copies each client's failure text into the event's extras, so the report shows why every
        // source failed.
        tokensStatus.forEach {
            event.extra[it.key] = it.value
        }

        TokenControllerAnalytics.prepAnalyticsAndSend(
            analyticsEventManager,
            event,
            configuration,
            pushRepo,
            context
        )
    }

    /**
     * Used for failures of a single client or a single delete, so these events are sent at Warning
     * level rather than the default Error.
     */
    private fun exceptionToAnalytics(e: Exception, function: String = "getTokenCatchingAsync(context: Context)") {
        transferExceptionEventUnderRegistration(e, function, level = EventLevel.Warning)
    }

    private fun exceptionToAnalyticsFcm(e: Exception) {
        transferExceptionEventUnderRegistration(e, "getPushToken(context: Context)")
    }

    /** Requests the token of the given push client; a failed request is reported and yields null.
     */
    private fun getTokenCatchingAsync(
        scope: CoroutineScope,
        key: String,
        context: Context
    ): Deferred<String?> {
        // A key with no entry in configuration.pushClients completes with null and nothing is
        // reported. Only NonCriticalTokenException and InvalidTokenException are caught, and other
        // exceptions fail the Deferred.
        return scope.async {
            return@async try {
                configuration.pushClients[key]?.getToken(context)
            } catch (e: NonCriticalTokenException) {
                val cause = e.cause
                // Prefers the wrapped cause's message, because it usually names the underlying
                // client error.
                val message = cause?.message ?: e.message

                val msg = "Failed get token from $key: $message"
                tokensStatus[key] = msg
                exceptionToAnalytics(e)
                Logger.e(msg)
                null
            } catch (e: InvalidTokenException) {
                val cause = e.cause
                val message = cause?.message ?: e.message

                val msg = "Failed get token from $key: $message"
                tokensStatus[key] = msg
                exceptionToAnalytics(e)
                Logger.e(msg)
                null
            }
        }
    }

    /** Waits a limited time for all push clients; if none delivered a token, takes the first results that complete.
     */
    private suspend fun getTokenMap(context: Context): Map<String, String?> {
        return withContext(Dispatchers.IO) {
            val deferredTokenMap = mutableMapOf<String, Deferred<String?>>()

            deferredTokenMap.apply {
                this["gcm"] = getTokenCatchingAsync(this@withContext, "gcm", context)
                this["hcm"] = getTokenCatchingAsync(this@withContext, "hcm", context)
                this["rcm"] = getTokenCatchingAsync(this@withContext, "rcm", context)
            }

            val tokenMap = mutableMapOf<String, String?>()

            // Awaits the clients in map order, so one slow client blocks the collection of later
            // ones. For example, if "gcm" hangs and "hcm" finishes after 100 ms, the 3000 ms limit
            // expires with tokenMap still empty. Tokens gathered before the timeout are kept.
            withTimeoutOrNull(3000L) {
                for ((key, token) in deferredTokenMap) {
                    val tkn = token.await()
                    if (tkn != null) tokenMap[key] = tkn
                }
            }

            // Fallback when the timed wait produced nothing: select takes whichever remaining
            // Deferred completes first, with no time limit. It runs at most three rounds and stops
            // at the first successful result.
            return@withContext if (tokenMap.isEmpty()) {
                var flag = false
                var i = 0
                while (!flag) {
                    i++
                    val result = select<SelectedToken> {
                        for ((key, token) in deferredTokenMap) {
                            token.onAwait { token -> SelectedToken(key, token) }
                        }
                    }
                    flag = result.isSuccess
                    if (flag) {
                        tokenMap[result.key] = result.value
                    } else {
                        // A Deferred that has already completed would be chosen again at once by
                        // the next select, so it is removed and cancelled before the next round.
                        deferredTokenMap.remove(result.key)?.cancel()
                    }
                    if (i >= 3) break
                }

                // Any Deferred still running at this point is reported as a timeout before all
                // remaining requests are cancelled.
                sendAnalyticsIfActive(deferredTokenMap, true)

                for (value in deferredTokenMap.values) {
                    value.cancel()
                }

                tokenMap
            } else {
                sendAnalyticsIfActive(deferredTokenMap)
                for (value in deferredTokenMap.values) {
                    value.cancel()
                }
                tokenMap
            }
        }
    }

    private fun sendAnalyticsIfActive(
        deferredTokenMap: Map<String, Deferred<String?>>,
        saveToMap: Boolean = false
    ) {
        // The isActive check reports only requests that have not finished. Completed requests,
        // whether they succeeded or failed, are not reported again here.
        for (entry in deferredTokenMap) {
            if (entry.value.isActive) {
                val exception = NonCriticalTokenException("${entry.key} did not provide a result before the timeout expired")
                tokensStatus[entry.key] = "${entry.key} did not provide a result before the timeout expired"
                exceptionToAnalytics(exception, "getTokenMap(context: Context)")
            }
        }
    }

    /**
     * Converts a client key to its preference key for the update time. Any other key gives an
     * empty string. toRegistrationWorkerKey is the inverse mapping.
     */
    private fun toPrefKey(key: String): String {
        return when (key) {
            "gcm" -> "pref.device.token.fcm.exp.time"
            "hcm" -> "pref.device.token.hcm.exp.time"
            "rcm" -> "pref.device.token.rcm.exp.time"
            else -> ""
        }
    }

    private fun toRegistrationWorkerKey(key: String): String {
        return when (key) {
            "pref.device.token.fcm.exp.time" -> "gcm"
            "pref.device.token.hcm.exp.time" -> "hcm"
            "pref.device.token.rcm.exp.time" -> "rcm"
            else -> ""
        }
    }

    /**
     * Builds a handled ExceptionEvent tagged with this class and the calling function name, then
     * passes it on to be sent. The level defaults to Error unless the caller overrides it.
     */
    private fun transferExceptionEventUnderRegistration(
        exception: Exception,
        function: String,
        description: String = "Potential problem with PNS",
        level: EventLevel = EventLevel.Error
    ) {
        val event = ExceptionEvent(exception)
        event.level = level
        event.mechanism = Mechanism(
            handled = true,
            type = "getTokenCatchingAsync()",
            description = description,
            data = mapOf(
                "class" to "TokenController",
                "function" to function
            )
        )

        TokenControllerAnalytics.prepAnalyticsAndSend(
            analyticsEventManager,
            event,
            configuration,
            pushRepo,
            context
        )
    }

    /**
     * Each key is tried on its own. A failed delete is logged and reported at Warning level, and
     * the loop continues with the remaining keys.
     */
    suspend fun deleteTokens(keyList: List<String>) {
        keyList.forEach { key ->
            try {
                configuration.pushClients[key]?.deleteToken(context)
            } catch (e: Exception) {
                val cause = e.cause
                val message = cause?.message ?: e.message
                val msg = "Failed delete token from $key: $message"
                exceptionToAnalytics(e)
                Logger.e(msg)
            }
        }
    }

    suspend fun deleteTokensWithExpirationTime() {
        val listOfObsoleteTokens = mutableListOf<String>()
        val tokensLastUpdateTime = pushRepo.localPreferences.tokensLastUpdateTime

        Logger.d("Check tokens expiration list")

        // A token counts as expired when its stamp is older than now minus expirationTime. For
        // example, with expirationTime 86_400_000 and now 1_000_000_000, the cutoff is
        // 913_600_000, so a stamp of 900_000_000 expires. An expirationTime or stamp of zero means
        // the token is never expired.
        for (entry in tokensLastUpdateTime) {
            if (
                entry.value < Date().time - configuration.expirationTime
                && configuration.expirationTime != 0L
                && entry.value != 0L
            ) {
                Logger.d("Token ${entry.key} expire. Previous update time ${entry.value}")
                Logger.d("Token default expiration time ${configuration.expirationTime}")
                Logger.d("Current time ${Date().time}")
                // Stored times are keyed by preference key, so each one is mapped back to the
                // client key that deleteTokens expects.
                listOfObsoleteTokens += toRegistrationWorkerKey(entry.key)
            } else {
                Logger.d("Token ${entry.key} actual. Previous update time ${entry.value}")
                Logger.d("Token default expiration time ${configuration.expirationTime}")
                Logger.d("Current time ${Date().time}")
            }
        }

        Logger.d("Delete tokens list (reason: expiration): $listOfObsoleteTokens")
        deleteTokens(listOfObsoleteTokens)
    }

    suspend fun getPushToken(context: Context): String? {
        val prevTokenMap = loadSavedTokens()
        val tokenTimeUpdateMap = mutableMapOf<String, Long>()
        val foundTokenMap = getTokenMap(context)

        // A fresh timestamp is recorded only for keys whose found token differs from the saved
        // one. A null result never overwrites a saved token, so a client that failed keeps its
        // previous value.
        for ((key, foundToken) in foundTokenMap) {
            val prevToken = prevTokenMap[key]
            if (foundToken != prevToken) {
                val tokenLastUpdateTimeEntry = getTokenLastUpdateTimeEntry(key)
                tokenTimeUpdateMap[tokenLastUpdateTimeEntry.first] = tokenLastUpdateTimeEntry.second
            }
            if (foundToken != null) prevTokenMap[key] = foundToken
        }

        // Assigns a map that holds only the keys that changed in this call.
        pushRepo.localPreferences.tokensLastUpdateTime = tokenTimeUpdateMap
        saveTokens(prevTokenMap)

        val json = prevTokenMap.pushAddressToJson()

        // An empty map serialises as "{}". That case is reported at Error level together with
        // tokensStatus, and null is returned.
        return if (json.isEmpty() || json == "{}") {
            anySourceCantProvidePushToken(InvalidTokenException("Any source cant provide push token"))
            null
        } else {
            json
        }
    }

    /**
     * Pairs the preference key for the update time with the current time in epoch milliseconds.
     */
    suspend fun getTokenLastUpdateTimeEntry(key: String): Pair<String, Long> {
        val tokenLastUpdateTime = Calendar.getInstance().time
        return toPrefKey(key) to tokenLastUpdateTime.time
    }

    fun loadSavedTokens(): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            val tokens = pushRepo.localPreferences.tokens
            tokens?.fcm?.let { this["gcm"] = it }
            tokens?.hcm?.let { this["hcm"] = it }
            tokens?.rcm?.let { this["rcm"] = it }
        }
    }

    fun saveTokens(map: Map<String, String>) {
        // A key absent from the map is stored as null for that client.
        pushRepo.localPreferences.putTokensData(
            TokensData(
                fcm = map["gcm"],
                hcm = map["hcm"],
                rcm = map["rcm"]
            )
        )
    }

    suspend fun setTokenLastUpdateTime(key: String) {
        val tokenLastUpdateTime = Calendar.getInstance().time
        // Assigns a single-entry map for this key, stamped with the current time.
        pushRepo.localPreferences.tokensLastUpdateTime = mapOf<String, Long>(toPrefKey(key) to tokenLastUpdateTime.time)
    }
}
