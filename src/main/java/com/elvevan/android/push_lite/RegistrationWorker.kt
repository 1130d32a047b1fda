/*
 * Runs a background registration of the device's push token with the server and reacts to the
 * outcome. The worker merges tokens passed as input data with the stored tokens and sends the
 * resulting token to the remote API. On success it updates the stored device address, public key
 * and token, and broadcasts changes. On failure it reports an analytics event and broadcasts the
 * error, and it may schedule a retry. The companion functions enqueue it as unique work under one
 * name, so only one registration is queued at a time.
 */
package com.elvevan.android.push_lite

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result as WorkerResult
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.elvevan.android.push_lite.analytics.getSystemInfo
import com.elvevan.android.push_lite.analytics.data.events.EventLevel
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.Mechanism
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.config.Configuration
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.arch.Result as PushResult
import com.elvevan.android.push_lite.repo.push.arch.ServerError
import com.elvevan.android.push_lite.tokens.TokenController
import com.elvevan.android.push_lite.utils.CommonUtils
import com.elvevan.android.push_lite.utils.pushAddressToJson
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Dependencies are field-injected in the init block, so the Inject fields below are set before
 * WorkManager can call doWorkLite.
 */
class RegistrationWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : DefaultCoWorker(context, workerParameters) {

    @Inject lateinit var pushRepo: PushRepo
    @Inject lateinit var tokenController: TokenController
    @Inject lateinit var configuration: Configuration

    init {
        // Must run at construction; any access to the lateinit fields before this throws.
        DaggerInjector.getOrCreateLibComponent(context).inject(this)
    }

    /**
     * A null address is passed on as an empty string, and the package name sent is the app package
     * plus the configured postfix.
     */
    private fun analyticsManageSettings(deviceAddress: String?) {
        analyticsEventManager.manageSettings(
            configuration.providerUid,
            pushRepo.localPreferences.deviceUuid,
            deviceAddress.orEmpty(),
            CommonUtils.getPackageName(context) + configuration.appPackagePostfix,
            context.getSystemInfo(configuration)
        )
    }

    /**
     * Stores the token together with the library version literal that verifyToSendMessageReceived
     * later compares against, so both must change together.
     */
    private fun saveRegisterData(newPushToken: String?) {
        pushRepo.localPreferences.localPushToken = newPushToken
        pushRepo.localPreferences.libVersion = "3.14.0"
    }

    /**
     * Reports a failure to analytics, copying server error details from the exception's cause when
     * that cause is a known ServerError type.
     */
    private fun transferExceptionEventUnderRegistration(
        exception: Exception,
        function: String,
        description: String? = "PushServerErrorException",
        level: EventLevel = EventLevel.Error
    ) {
        // A ServiceError carries only a code, a SystemError carries a code and a description, and
        // any other cause keeps only the throwable.
        val exceptionEvent = exception.cause.let { cause ->
            when (cause) {
                is ServerError.ServiceError -> {
                    ExceptionEvent(
                        throwable = exception,
                        externalErrorCode = cause.errorCode
                    )
                }
                is ServerError.SystemError -> {
                    ExceptionEvent(
                        throwable = exception,
                        externalErrorCode = cause.errorCode,
                        externalErrorDescription = cause.errorDescription
                    )
                }
                else -> {
                    ExceptionEvent(
                        throwable = exception
                    )
                }
            }
        }
        exceptionEvent.level = level
        exceptionEvent.mechanism = Mechanism(
            true,
            "doWork()",
            description,
            false,
            mapOf(
                "class" to "RegistrationWorker",
                "function" to function
            )
        )

        analyticsEventManager.transferExceptionEventUnderRegistration(
            exceptionEvent,
            configuration.providerUid,
            pushRepo.localPreferences.deviceUuid,
            CommonUtils.getPackageName(context) + configuration.appPackagePostfix,
            context.getSystemInfo(configuration)
        )
    }

    /**
     * True only when an address is already stored and both the stored token and the stored version
     * equal what saveRegisterData would write now, meaning this device was registered before with
     * the same token.
     */
    private fun verifyToSendMessageReceived(newPushToken: String?): Boolean {
        return pushRepo.localPreferences.deviceAddress != null
                && pushRepo.localPreferences.localPushToken.equals(newPushToken)
                && pushRepo.localPreferences.libVersion.equals("3.14.0")
    }

    /**
     * Returns failure when no token can be found or the server call fails, and success otherwise,
     * including the server-requested reset case.
     */
    override suspend fun doWorkLite(): WorkerResult {
        Logger.d("Start RegistrationWorker...")

        // Expired tokens are dropped before loading, so they are not sent again.
        tokenController.deleteTokensWithExpirationTime()
        val registrationTokens = tokenController.loadSavedTokens()

        // pushTokens is true if the input has any of the three token keys. The apply block runs
        // either way and copies each present key into the map, stamping its update time.
        val pushTokens = inputData.keyValueMap.keys.any {
            it in setOf(FCM_KEY, HCM_KEY, RCM_KEY)
        }.apply {
            inputData.getString(FCM_KEY)?.let {
                registrationTokens[FCM_KEY] = it
                tokenController.setTokenLastUpdateTime(FCM_KEY)
            }

            inputData.getString(HCM_KEY)?.let {
                registrationTokens[HCM_KEY] = it
                tokenController.setTokenLastUpdateTime(HCM_KEY)
            }

            inputData.getString(RCM_KEY)?.let {
                registrationTokens[RCM_KEY] = it
                tokenController.setTokenLastUpdateTime(RCM_KEY)
            }
        }

        // Only tokens from input data are saved; otherwise the token comes from the controller's
        // stored state.
        val newPushToken = if (pushTokens) {
            tokenController.saveTokens(registrationTokens)
            registrationTokens.pushAddressToJson()
        } else {
            tokenController.getPushToken(applicationContext)
        }

        // With no token there is nothing to register, so the run fails without a retry.
        if (newPushToken == null) {
            transferExceptionEventUnderRegistration(NullPointerException("newPushToken == null"), "doWork()")
            Logger.d("Cancel registration")
            return WorkerResult.failure()
        }

        Logger.d("Current push token: $newPushToken")

        val result = pushRepo.remoteApi.register(applicationContext, newPushToken)
        return when (result) {
            is PushResult.Success -> {
                analyticsManageSettings(result.value.deviceAddressWrapper.deviceAddress)

                // When the server lists tokens to reset, they are deleted and a fresh registration
                // replaces this one; the address, key and token updates below are skipped for this
                // run.
                result.value.needResetPnsTokens?.let{
                    Logger.d("Delete tokens list (reason: server): $it")
                    tokenController.deleteTokens(it)
                    registerPolicyReplaceUnlimited(context)
                    WorkerResult.success()
                } ?: run {
                    // Broadcasts only on a real change. For example, a stored null and a returned
                    // address count as a change.
                    if (result.value.deviceAddressWrapper.deviceAddress != pushRepo.localPreferences.deviceAddress) {
                        Logger.d("Send device address updated deviceAddress: ${result.value.deviceAddressWrapper.deviceAddress}")
                        pushRepo.localPreferences.deviceAddress = result.value.deviceAddressWrapper.deviceAddress
                        PushBroadcastReceiver.sendDeviceAddressUpdated(
                            context,
                            configuration.permissionsPrefix,
                            result.value.deviceAddressWrapper.deviceAddress
                        )
                    }

                    result.value.devicePubKey?.let {
                        pushRepo.localPreferences.publicKey = it
                    }

                    // The token is saved and broadcast only when it differs from the stored one,
                    // so repeating a run with the same token sends nothing.
                    if (!pushRepo.localPreferences.localPushToken.equals(newPushToken)) {
                        saveRegisterData(newPushToken)
                        Logger.d("Send new receiver id")
                        PushBroadcastReceiver.sendNewReceiverId(
                            context,
                            configuration.permissionsPrefix,
                            newPushToken
                        )
                    }
                    WorkerResult.success()
                }
            }
            is PushResult.Fail -> {
                // The server cause is wrapped, so exception.cause below is the original result
                // cause.
                val exception = Exception(result.cause)
                transferExceptionEventUnderRegistration(exception, "doWork()")

                Logger.e("Failed to complete token refresh: ${exception.message}")

                // The broadcast error text is the code for a ServiceError, the description for a
                // SystemError, and otherwise the first non-null of message, cause message or
                // string form.
                val errorMessage = when (val cause = exception.cause) {
                    is ServerError.ServiceError -> {
                        // The server demands a new device id: a new UUID is generated and a
                        // delayed replacing registration is queued.
                        if (cause.errorCode == NEED_NEW_DEVICE_UID) {
                            Logger.d("NEED_NEW_DEVICE_UID code received")
                            Logger.d("Generate new Uuid")
                            pushRepo.localPreferences.generateNewUuid()
                            Logger.d("Register with replace policy")

                            // A first run has no ATTEMPT key and counts as 1; with MAX_ATTEMPT 5,
                            // attempts 1 to 4 reschedule, so at most four delayed retries follow.
                            val attempt = inputData.getInt("ATTEMPT", 1)
                            if (attempt < MAX_ATTEMPT) {
                                // Defaults to 30 seconds. For example, attempt 1 schedules a run
                                // after 30s that carries ATTEMPT 2 and 60, and then 120 and 240
                                // follow.
                                val currentDelay = (inputData.keyValueMap["NEXT_ATTEMPT_DELAY"] as? Long) ?: 30L
                                registerPolicyReplace(context, attempt, currentDelay)
                            }
                        }
                        cause.errorCode
                    }

                    is ServerError.SystemError -> cause.errorDescription
                    else -> exception.message ?: exception.cause?.message ?: exception.toString()
                }

                PushBroadcastReceiver.sendDeviceAddressUpdateFailed(
                    context,
                    configuration.permissionsPrefix,
                    errorMessage
                )

                // A failed refresh still triggers a sync when the device was already registered
                // with this token.
                if (verifyToSendMessageReceived(newPushToken)) {
                    Logger.d("Start force sync")
                    MessageReceiverWorker.sendForceSync(context)
                }
                WorkerResult.failure()
            }
        }
    }

    companion object {

        /**
         * Compared against ServiceError.errorCode in the failure branch.
         */
        const val NEED_NEW_DEVICE_UID = "NEED_NEW_DEVICE_UID"

        /**
         * These values are both input-data keys and keys of the token map saved by the controller.
         */
        const val FCM_KEY = "gcm"
        const val HCM_KEY = "hcm"
        const val RCM_KEY = "rcm"

        /**
         * Shared unique-work name, so the KEEP and REPLACE policies below act on the same queue.
         */
        private const val WORKER_NAME = "com.elvevan.android.push_lite.RegistrationWorker"

        /**
         * doWorkLite reschedules only while ATTEMPT is below this value.
         */
        private const val MAX_ATTEMPT = 5

        /**
         * Удаляет старый токен и получает новый
         */
        fun register(
            context: Context,
            newToken: Pair<String, String?>? = null
        ) {
            Logger.d("Start registration")

            // A null second value in the pair is still stored under its key.
            val dataBuilder = hashMapOf<String, Any?>()
            newToken?.let {
                dataBuilder[it.first] = it.second
            }

            val workerRequest = OneTimeWorkRequestBuilder<RegistrationWorker>()
                .setInputData(Data.Builder().putAll(dataBuilder).build())
                .build()

            // KEEP leaves an existing pending or running registration in place and drops this
            // request, including any token it carries.
            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    WORKER_NAME,
                    ExistingWorkPolicy.KEEP,
                    workerRequest
                )
        }

        /**
         * Удаляет старый токен и получает новый с политикой REPLACE
         */
        fun registerPolicyReplace(
            context: Context,
            attempt: Int,
            delay: Long = 30,
            newToken: Pair<String, String>? = null
        ) {
            Logger.d("Start registration with policy Replace")
            Logger.d("Current delay: $delay")
            Logger.d("Current attempt: $attempt")

            val dataBuilder = hashMapOf<String, Any>()
            // Stores the next attempt number and a doubled delay for the following run, while this
            // run waits the current delay.
            dataBuilder["ATTEMPT"] = attempt + 1
            dataBuilder["NEXT_ATTEMPT_DELAY"] = delay * 2
            newToken?.let {
                dataBuilder[it.first] = it.second
            }

            // The delay is in seconds and postpones the run after enqueueing.
            val workerRequest = OneTimeWorkRequestBuilder<RegistrationWorker>()
                .setInputData(Data.Builder().putAll(dataBuilder).build())
                .setInitialDelay(delay, TimeUnit.SECONDS)
                .build()

            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    WORKER_NAME,
                    ExistingWorkPolicy.REPLACE,
                    workerRequest
                )
        }

        /**
         * Удаляет старый токен и получает новый с политикой REPLACE
         */
        fun registerPolicyReplaceUnlimited(
            context: Context,
            newToken: Pair<String, String>? = null
        ) {
            Logger.d("Start registration policy replace")

            // No ATTEMPT or delay keys are set, so a failure in this run starts counting from
            // attempt 1 again.
            val dataBuilder = hashMapOf<String, Any>()
            newToken?.let {
                dataBuilder[it.first] = it.second
            }

            val workerRequest = OneTimeWorkRequestBuilder<RegistrationWorker>()
                .setInputData(Data.Builder().putAll(dataBuilder).build())
                .build()

            // REPLACE cancels any pending or running registration under the same name, including
            // delayed retries.
            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    WORKER_NAME,
                    ExistingWorkPolicy.REPLACE,
                    workerRequest
                )
        }
    }
}
