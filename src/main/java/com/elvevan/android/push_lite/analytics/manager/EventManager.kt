/*
 * Declares one settings entry point and four event-transfer entry points, split by event kind.
 */
package com.elvevan.android.push_lite.analytics.manager

import com.elvevan.android.push_lite.analytics.data.SystemInfo
import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.events.MessageEvent

interface EventManager {

    fun manageSettings(
        providerUid: String,
        deviceUid: String,
        deviceAddress: String,
        packageName: String,
        systemInfo: SystemInfo
    )

    fun transferEvent(event: AnalyticsEvent)
    fun transferMessageEvent(event: MessageEvent)
    fun transferExceptionEvent(event: ExceptionEvent)
    /**
     * Unlike transferExceptionEvent, this takes provider, device and package identifiers and
     * system info with the event, though not deviceAddress.
     */
    fun transferExceptionEventUnderRegistration(
        event: ExceptionEvent,
        providerUid: String,
        deviceUid: String,
        packageName: String,
        systemInfo: SystemInfo
    )
}
