/*
 * Sends analytics events to a remote repo or keeps them in a local store, depending on a flag
 * learned from a settings request. manageSettings sends the device info to the repo, and the reply
 * sets sendRemoteEvents. While that flag is null, events are stored locally. While it is true,
 * each event gets device fields and system tags, is sent on an IO coroutine, and a success then
 * flushes the stored backlog. lastDeviceInfo, sendRemoteEvents and systemInfo are shared between
 * callers and these coroutines without a lock.
 */
package com.elvevan.android.push_lite.analytics.manager

import com.elvevan.android.push_lite.analytics.EventRepo
import com.elvevan.android.push_lite.analytics.data.SystemInfo
import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.MessageEvent
import com.elvevan.android.push_lite.analytics.data.events.User
import com.elvevan.android.push_lite.analytics.data.model.PushDeviceInfoModel
import com.elvevan.android.push_lite.analytics.local.EventLocalStore
import com.elvevan.android.push_lite.repo.push.remote.model.common.Platform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class EventManagerDefault(
    private val repo: EventRepo,
    private val eventLocalStore: EventLocalStore,
): EventManager {

    /**
     * SupervisorJob keeps one failed launch from cancelling the other coroutines in this scope.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private var lastDeviceInfo: PushDeviceInfoModel = PushDeviceInfoModel.empty()
    /**
     * Three states: null means not yet known, so events are stored; true means send; false means
     * sendEvent neither sends nor stores, so events are dropped.
     */
    private var sendRemoteEvents: Boolean? = null
    private var systemInfo = SystemInfo.empty()

    /**
     * Guards only the read-and-remove of stored events, so two flushes in this class don't run
     * that call at the same time.
     */
    private val mutex = Mutex()

    override fun manageSettings(
        providerUid: String,
        deviceUid: String,
        deviceAddress: String,
        packageName: String,
        systemInfo: SystemInfo,
    ) {
        // Returns at once; the settings request runs later on the IO scope.
        ioScope.launch {
            manageSettingsInternal(providerUid, deviceUid, deviceAddress, packageName, systemInfo)
        }
    }

    override fun transferEvent(event: AnalyticsEvent) {
        sendEvent(event)
    }

    override fun transferExceptionEvent(event: ExceptionEvent) {
        sendEvent(event)
    }

    override fun transferExceptionEventUnderRegistration(
        event: ExceptionEvent,
        providerUid: String,
        deviceUid: String,
        packageName: String,
        systemInfo: SystemInfo,
    ) {
        ioScope.launch {
            // An empty address makes manageSettingsInternal return early once device info is
            // already set, so this path can register only when nothing is set yet.
            manageSettingsInternal(providerUid, deviceUid, "", packageName, systemInfo)
            // The flag is read after the settings call ends: if that call failed, it stays null
            // and the event is stored; if it is false, the event is dropped.
            if (sendRemoteEvents == null) {
                saveEventToLocal(event)
            }
            if (sendRemoteEvents == true) {
                addBaseExtra(event, lastDeviceInfo)
                addDefaultTags(event)
                attemptToSend(event)
            }
        }
    }

    override fun transferMessageEvent(event: MessageEvent) {
        sendEvent(event)
    }

    private suspend fun manageSettingsInternal(
        providerUid: String,
        deviceUid: String,
        deviceAddress: String,
        packageName: String,
        systemInfo: SystemInfo,
    ) {
        // On the very first call lastDeviceInfo is still empty, so an empty address does not stop
        // it here.
        if (lastDeviceInfo != PushDeviceInfoModel.empty() && deviceAddress.isEmpty()) {
            return
        }

        this.systemInfo = systemInfo

        val newLastDeviceInfo = PushDeviceInfoModel(packageName, providerUid, deviceUid, deviceAddress, Platform.ANDROID.int)

        // Identical info skips a repeat request; equality depends on all five fields.
        if (lastDeviceInfo == newLastDeviceInfo) {
            return
        }
        val previousDeviceInfo = lastDeviceInfo
        lastDeviceInfo = newLastDeviceInfo

        repo.manageSettings(lastDeviceInfo).onSuccess {
            // A null reply counts as false, which turns remote sending off.
            sendRemoteEvents = it?.sendRemoteEvents ?: false
            if (sendRemoteEvents == true) {
                sendSavedEvents()
            }
        }.onFailure {
            // A failed request puts the earlier info back, so a later call with the same info asks
            // again.
            lastDeviceInfo = previousDeviceInfo
        }
    }
    private fun sendEvent(event: AnalyticsEvent) {
        // The flag is read on the caller's thread, so an event sent right before the settings
        // reply still follows the null path and is stored.
        if (sendRemoteEvents != null && sendRemoteEvents!!) {
            ioScope.launch {
                addBaseExtra(event, lastDeviceInfo)
                addDefaultTags(event)
                attemptToSend(event)
            }
        } else if (sendRemoteEvents == null) {
            saveEventToLocal(event)
        }
    }

    private fun saveEventToLocal(event: AnalyticsEvent) {
        eventLocalStore.saveEvent(event)
    }

    /**
     * Sending one event also acts as the trigger that flushes the backlog; on failure this event
     * joins that backlog.
     */
    private suspend fun attemptToSend(event: AnalyticsEvent) {
        val result = repo.sentEvent(event, lastDeviceInfo)
        if (result.isSuccess) {
            sendSavedEvents()
        } else if (result.isFailure) {
            saveEventToLocal(event)
        }
    }

    /**
     * The whole batch is taken out at once, and each event that fails again is saved back to wait
     * for the next success.
     */
    private suspend fun sendSavedEvents() {
        mutex.lock()
        val events = eventLocalStore.getAndRemoveSavedEvents()
        mutex.unlock()
        events?.forEach { event ->
            val result = repo.sentEvent(event, lastDeviceInfo)
            if (result.isFailure) {
                saveEventToLocal(event)
            }
        }
    }

    /**
     * Changes the event in place; the user id is the deviceUid.
     */
    private fun addBaseExtra(event: AnalyticsEvent, pushDeviceInfoModel: PushDeviceInfoModel) {
        event.extra["deviceUid"] = pushDeviceInfoModel.deviceUid
        event.extra["deviceAddress"] = pushDeviceInfoModel.deviceAddress
        event.extra["appPackage"] = pushDeviceInfoModel.appPackage
        event.user = User(id = pushDeviceInfoModel.deviceUid)
    }

    private fun addDefaultTags(event: AnalyticsEvent) {
        event.tags["osName"] = systemInfo.osName
        event.tags["osVersionMajor"] = systemInfo.osVersionMajor.toString()
        event.tags["osVersionMinor"] = systemInfo.osVersionMinor.toString()
        event.tags["osVersionPatch"] = systemInfo.osVersionPatch.toString()
        event.tags["deviceName"] = systemInfo.deviceName
        event.tags["isDebuggable"] = systemInfo.isDebuggable.toString()
        event.tags["deviceModel"] = systemInfo.deviceModel
        event.tags["launcherBundle"] = systemInfo.launcherName
        event.tags["launcherVersion"] = systemInfo.launcherVersion
        event.tags["libVersion"] = systemInfo.libVersion
        // Optional values are added only when not null; a pushServices key that equals a fixed tag
        // name replaces that tag.
        systemInfo.libRustoreVersion?.let { event.tags["libRustoreVersion"] = it }
        systemInfo.libHuaweiVersion?.let { event.tags["libHuaweiVersion"] = it }
        systemInfo.networkType?.let { event.tags["networkType"] = it }
        systemInfo.signalStrength?.let { event.tags["signalStrength"] = it }
        systemInfo.pushServices.forEach { (t, u) -> event.tags[t] = u }

    }
}
