/*
 * Tests crash reporting and settings retries in the push library's analytics. The first test runs
 * the real controller. Init is expected to install a default uncaught-exception handler that keeps
 * crashes thrown from library code and passes others to the handler that was there before. The
 * kept event reaches the server only after registration completes. The second test drives
 * EventManagerDefault directly with an in-memory repo that fails the first settings request. It
 * checks that a later request for the same device still sends the stored event.
 */
package com.elvevan.android.push_lite

import com.elvevan.android.push_lite.analytics.EventLocalMapperDefault
import com.elvevan.android.push_lite.analytics.EventRepo
import com.elvevan.android.push_lite.analytics.Ok
import com.elvevan.android.push_lite.analytics.data.SystemInfo
import com.elvevan.android.push_lite.analytics.data.events.AnalyticsEvent
import com.elvevan.android.push_lite.analytics.data.events.ExceptionEvent
import com.elvevan.android.push_lite.analytics.data.model.DeviceSettingsModel
import com.elvevan.android.push_lite.analytics.data.model.PushDeviceInfoModel
import com.elvevan.android.push_lite.analytics.local.EventLocalStoreDefault
import com.elvevan.android.push_lite.analytics.manager.EventManagerDefault
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.util.concurrent.CountDownLatch

/** Crash reports: kept on the device until the server's settings allow remote events, then sent to acceptEvent. */
@RunWith(RobolectricTestRunner::class)
class PushAnalyticsTest : PushHostTest() {
    /**
     * Captured when the test instance is created, before init replaces the default handler, and
     * put back after each test so later tests see the original.
     */
    private val previous = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restoreHandler() = Thread.setDefaultUncaughtExceptionHandler(previous)

    /**
     * Reads every event the server holds and keeps only those whose device info carries this uid,
     * so events from other devices are ignored.
     */
    private fun eventsOf(uid: String) = server("/debug/state").getJSONArray("events").let { all ->
        (0 until all.length()).map(all::getJSONObject).filter { it.getJSONObject("pushDeviceInfo").optString("deviceUid") == uid }
    }

    @Test
    fun libraryCrashIsReportedOthersGoToThePreviousHandler() {
        val passedOn = mutableListOf<Throwable>()
        // Installed before init, so it is the handler that init is expected to pass non-library
        // crashes on to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn += e }
        val uid = uid()
        val registration = CountDownLatch(1)
        executor.execute { registration.await() } // the registration's settings wait until the crash is kept
        controller.init(uid)
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        val libraryCrash = IllegalStateException("library crash").apply {
            // A single frame in the library's SyncController marks this throwable as the library's
            // own.
            stackTrace = arrayOf(StackTraceElement("com.elvevan.android.push_lite.sync.SyncController", "doSync", "SyncController.kt", 1))
        }
        val appCrash = IllegalStateException("app crash").apply { stackTrace = arrayOf(StackTraceElement("host.App", "run", "App.kt", 1)) }
        // Calls the installed handler directly, so no thread actually dies.
        handler.uncaughtException(Thread.currentThread(), libraryCrash)
        handler.uncaughtException(Thread.currentThread(), appCrash)
        // Only the app crash reaches the earlier handler; the library crash is kept instead.
        assertEquals(listOf(appCrash), passedOn)
        // Nothing has been sent yet, because the latch still holds the registration's settings.
        assertTrue(eventsOf(uid).isEmpty())
        registration.countDown()

        waitForEvent("deviceAddressUpdated")
        // The kept event must arrive once registration has finished, identified by its message
        // inside the event JSON.
        waitFor("the crash event") { eventsOf(uid).any { it.getJSONObject("event").toString().contains("library crash") } }
    }

    @Test
    fun settingsThatFailedOfflineAreAskedForAgainByTheSameDevice() {
        val sent = mutableListOf<String>()
        var requests = 0
        val repo = object : EventRepo {
            // Requests are counted under the same lock as the sent list, since the manager may
            // call the repo from other threads. The first call fails as if offline, and later
            // calls succeed.
            override suspend fun manageSettings(deviceInfo: PushDeviceInfoModel): Result<DeviceSettingsModel> = synchronized(sent) {
                if (++requests == 1) Result.failure(IOException("offline")) else Result.success(DeviceSettingsModel(true))
            }
            override suspend fun sentEvent(event: AnalyticsEvent, deviceInfo: PushDeviceInfoModel): Result<Ok> =
                synchronized(sent) { sent += (event as ExceptionEvent).value; Result.success(Ok()) }
        }
        val manager = EventManagerDefault(repo, EventLocalStoreDefault(context, EventLocalMapperDefault()))
        // The event is handed over before any settings request has succeeded.
        manager.transferEvent(ExceptionEvent(IllegalStateException("kept while offline")))
        // each registration passes the same device; the first settings request fails
        waitFor("the kept event sent") {
            manager.manageSettings("provider", "device", "address", context.packageName, SystemInfo.empty())
            // The list must hold exactly one copy of the event, so a duplicate send would stop the
            // wait from succeeding.
            synchronized(sent) { sent.toList() } == listOf("kept while offline")
        }
    }
}
