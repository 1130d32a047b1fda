/*
 * Exposes IPushController by forwarding every call and property to an injected IPushController,
 * with Dagger injection run in the init block. getInstance builds a new instance on each call.
 * Both init overloads enable the library's uncaught exception handler before delegating. The two
 * var properties delegate through bound property references, so reads and writes go straight to
 * the injected controller.
 */
package com.elvevan.android.push_lite

import android.content.Context

import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.exception.PushServerErrorException
import com.elvevan.android.push_lite.preventer.CrashPreventer
import com.elvevan.android.push_lite.repo.location.LocationProvider

import javax.inject.Inject

public class PushController private constructor(context: Context) : IPushController {

    companion object {

        /**
         * Marks getInstance static for Java callers, who can then call
         * PushController.getInstance(context).
         */
        @JvmStatic

        public fun getInstance(context: Context) = PushController(context)

    }

    @Inject
    lateinit var pushController: IPushController

    @Inject
    lateinit var crashPreventer: CrashPreventer

    init {
        DaggerInjector.getOrCreateLibComponent(context).inject(this)
    }

    override fun init() {
        crashPreventer.enablePushLiteUncaughtExceptionHandler()
        pushController.init()
    }

    override fun init(deviceUid: String) {
        crashPreventer.enablePushLiteUncaughtExceptionHandler()
        pushController.init(deviceUid)
    }

    override fun notifyMessageRead(messageIdList: List<String>) {
        pushController.notifyMessageRead(messageIdList)
    }

    override fun notifyMessageRead(messageId: String) {
        pushController.notifyMessageRead(messageId)
    }

    override val deviceAddress get() = pushController.deviceAddress

    override val deviceInfo get() = pushController.deviceInfo

    /**
     * The delegate is evaluated during construction, after the init block has injected
     * pushController, so the reference is bound to that injected instance.
     */
    override var deviceUid by pushController::deviceUid

    override var locationProvider by pushController::locationProvider

    override val version get() = pushController.version

    override fun notifyMessageUpdateNeeded() {
        pushController.notifyMessageUpdateNeeded()
    }

    /**
     * Declares the exception as checked for Java callers.
     */
    @Throws(PushServerErrorException::class)
    override fun resetCounterSync() {
        pushController.resetCounterSync()
    }

    override fun setLogPrefix(logPrefix: String) {
        pushController.setLogPrefix(logPrefix)
    }

}
