/*
 * Declares the public push client surface: start-up, device uid and address, message read and
 * update notifications, a counter reset, a location provider and a log prefix.
 */
package com.elvevan.android.push_lite

import com.elvevan.android.push_lite.exception.PushServerErrorException
import com.elvevan.android.push_lite.repo.location.LocationProvider
import com.elvevan.android.push_lite.repo.push.remote.model.external.PushDeviceInfoExternal

interface IPushController {

    val version: String

    fun init()
    fun init(deviceUid: String)

    fun notifyMessageRead(messageId: String)
    fun notifyMessageRead(messageIdList: List<String>)
    fun notifyMessageUpdateNeeded()

    var deviceUid: String

    /**
     * Declared so that Java callers must handle a PushServerErrorException when the reset fails on
     * the server.
     */
    @Throws(PushServerErrorException::class)
    fun resetCounterSync()
    var locationProvider: LocationProvider?

    val deviceAddress: String?

    fun setLogPrefix(logPrefix: String)

    val deviceInfo: PushDeviceInfoExternal
}
