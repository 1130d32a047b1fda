package com.elvevan.android.push_lite

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch

/** Crash reports: kept on the device until the server's settings allow remote events, then sent to acceptEvent. */
@RunWith(RobolectricTestRunner::class)
class PushAnalyticsTest : PushHostTest() {
    private val previous = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun restoreHandler() = Thread.setDefaultUncaughtExceptionHandler(previous)

    private fun eventsOf(uid: String) = server("/debug/state").getJSONArray("events").let { all ->
        (0 until all.length()).map(all::getJSONObject).filter { it.getJSONObject("pushDeviceInfo").optString("deviceUid") == uid }
    }

    @Test
    fun libraryCrashIsReportedOthersGoToThePreviousHandler() {
        val passedOn = mutableListOf<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn += e }
        val uid = uid()
        val registration = CountDownLatch(1)
        executor.execute { registration.await() } // the registration's settings wait until the crash is kept
        controller.init(uid)
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        val libraryCrash = IllegalStateException("library crash").apply {
            stackTrace = arrayOf(StackTraceElement("com.elvevan.android.push_lite.sync.SyncController", "doSync", "SyncController.kt", 1))
        }
        val appCrash = IllegalStateException("app crash").apply { stackTrace = arrayOf(StackTraceElement("host.App", "run", "App.kt", 1)) }
        handler.uncaughtException(Thread.currentThread(), libraryCrash)
        handler.uncaughtException(Thread.currentThread(), appCrash)
        assertEquals(listOf(appCrash), passedOn)
        assertTrue(eventsOf(uid).isEmpty())
        registration.countDown()

        waitForEvent("deviceAddressUpdated")
        waitFor("the crash event") { eventsOf(uid).any { it.getJSONObject("event").toString().contains("library crash") } }
    }
}
