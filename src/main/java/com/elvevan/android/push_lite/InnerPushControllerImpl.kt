/*
 * Implements IPushController over PushRepo's local preferences and remote API, and schedules
 * background work through RegistrationWorker, MessageReadWorker and MessageReceiverWorker. Most
 * public members run their bodies inside crashPreventer. Both init overloads go on only in the
 * app's main process, read the logging switch from manifest meta-data and schedule registration.
 * Device info is fetched from deviceInfoHolder on each read, while the uid and address live in
 * localPreferences.
 */
package com.elvevan.android.push_lite

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.elvevan.android.push_lite.exception.PushServerErrorException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.logger.Logger.d
import com.elvevan.android.push_lite.preventer.CrashPreventer
import com.elvevan.android.push_lite.repo.location.LocationProvider
import com.elvevan.android.push_lite.repo.push.PushRepo
import com.elvevan.android.push_lite.repo.push.arch.Result
import com.elvevan.android.push_lite.repo.push.remote.model.domain.PushDeviceInfo
import com.elvevan.android.push_lite.repo.push.remote.model.external.PushDeviceInfoExternal
import com.elvevan.android.push_lite.repo.push.remote.model.external.toExternal
import com.elvevan.android.push_lite.utils.getMetaData
import text.ThrowableText
import javax.inject.Provider

open class InnerPushControllerImpl(
        context: Context,
        val pushRepo: PushRepo,
        private val crashPreventer: CrashPreventer,
        private val deviceInfoHolder: Provider<PushDeviceInfo>,
) : IPushController {

    override var locationProvider: LocationProvider? = null
    val appContext = context.applicationContext

    init {
        d("Push controller created")
    }

    /**
     * Scans the running app processes for the entry whose pid matches this one and returns its
     * name; if the list is null or has no match, the result stays empty.
     */
    private fun getCurrentProcessName() : String {
        return crashPreventer.wrap("") {
            var currentProcessName: String = ""
            val pid = Process.myPid()
            val manager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            manager.runningAppProcesses?.forEach { info ->
                if (info.pid == pid) {
                    currentProcessName = info.processName
                }
            }
            currentProcessName
        }
    }

    override fun init() {
        crashPreventer.wrap {
            // Only the process whose name equals applicationInfo.processName goes on, so a process
            // declared with a suffix such as ":remote" stops here and schedules no registration.
            if (getCurrentProcessName() != appContext.applicationInfo.processName) {
                d("Stop init. Another process is coming.")
                return@wrap
            }
            d("Call init")
            // Logging is on only when the manifest meta-data sets this key to true; a missing key
            // gives false.
            Logger.isLoggable = appContext.getMetaData().getBoolean("com.pushserver.android.logs", false)

            val deviceInfo = deviceInfoHolder.get()

            // A null or empty uid leaves nothing to register with, so this overload stops and
            // registration waits for init(deviceUid) or the deviceUid setter.
            if (deviceInfo.deviceUid.isNullOrEmpty()) {
                d("deviceUid = null, can't start registration")
                return@wrap
            }

            d("start RegistrationWorker.register")
            RegistrationWorker.register(appContext)
        }
    }

    override fun init(deviceUid: String) {
        crashPreventer.wrap {
            if (getCurrentProcessName() != appContext.applicationInfo.processName) {
                d("Stop init. Another process is coming.")
                return@wrap
            }

            d("Call init")
            Logger.isLoggable = appContext.getMetaData().getBoolean("com.pushserver.android.logs", false)
            d("SetDeviceUid: %s", deviceUid)
            // The uid is stored before registration is scheduled; unlike init(), this overload
            // makes no null or empty check.
            pushRepo.localPreferences.deviceUuid = deviceUid

            d("start RegistrationWorker.register")
            RegistrationWorker.register(appContext)
        }
    }

    override fun notifyMessageRead(messageId: String) {
        d("Call notifyMessageRead: %s", messageId)
        crashPreventer.wrap {
            // The ids go to sendMessageRead as one list, together with a lambda that adds the same
            // ids through addUnreadMessageIds; sendMessageRead decides when that lambda runs.
            MessageReadWorker.sendMessageRead(appContext, listOf(messageId)) {
                pushRepo.localPreferences.addUnreadMessageIds(setOf(messageId))
            }
        }
    }

    override fun notifyMessageRead(messageIdList: List<String>) {
        d("Call notifyMessageRead: %s", messageIdList)
        crashPreventer.wrap {
            MessageReadWorker.sendMessageRead(appContext, messageIdList) {
                // toSet drops duplicates, so ["a", "a", "b"] reaches the worker whole, while the
                // lambda passes {a, b}.
                pushRepo.localPreferences.addUnreadMessageIds(messageIdList.toSet())
            }
        }
    }

    override val deviceAddress: String?
        get() {
        d("Call getDeviceAddress")
        // Logs on every read, including the read made by the deviceInfo getter.
        return crashPreventer.wrap("") { pushRepo.localPreferences.deviceAddress }
    }

    /**
     * Combines a freshly provided PushDeviceInfo with the current deviceAddress; each access
     * repeats both reads.
     */
    override val deviceInfo: PushDeviceInfoExternal
        get() {
            // The address may be null before registration.
            return deviceInfoHolder.get().toExternal(deviceAddress)
        }

    override var deviceUid: String
        get() {
            return crashPreventer.wrap("") {
                d("Call getDeviceUid")
                pushRepo.localPreferences.deviceUuid
            }
        }
        set(value) {
            // Every assignment stores the uid and schedules RegistrationWorker again, even when
            // the value has not changed.
            crashPreventer.wrap {
                d("Call setDeviceUid: %s", value)
                pushRepo.localPreferences.deviceUuid = value
                d("start RegistrationWorker.register")
                RegistrationWorker.register(appContext)
            }
        }

    override val version: String
        get() = "3.14.0"

    override fun notifyMessageUpdateNeeded() {
        d("Call notifyMessageUpdateNeeded")
        crashPreventer.wrap {
            val deviceAddress = pushRepo.localPreferences.deviceAddress
            // Only a null address blocks the call; when an address is stored,
            // MessageReceiverWorker schedules a forced sync.
            if (deviceAddress == null) {
                d("Can`t perform notifyMessageUpdateNeeded due empty deviceAddress")
                return@wrap
            }
            d("Send message received force = true, serverId = null ")
            MessageReceiverWorker.sendForceSync(appContext)
        }
    }

    @Throws(PushServerErrorException::class)
    override fun resetCounterSync() {
        d("Call resetCounterSync")
        crashPreventer.wrapCoBlockingThrow(PushServerErrorException::class) {
            with(pushRepo) {
                // The stored address is passed as read, null included, and only a Result.Fail
                // leads to an exception.
                val fail = remoteApi.resetCounterSync(localPreferences.deviceAddress)
                // The message is the cause's own message, or ThrowableText.describe(cause) when
                // that message is null.
                if (fail is Result.Fail) throw PushServerErrorException(fail.cause.message ?: ThrowableText.describe(fail.cause))
            }
        }
    }

    override fun setLogPrefix(logPrefix: String) {
        // Runs outside crashPreventer, and because the prefix is a field on Logger itself, it
        // changes the tag of every later log line.
        Logger.TAG_PREFIX = logPrefix
    }
}
