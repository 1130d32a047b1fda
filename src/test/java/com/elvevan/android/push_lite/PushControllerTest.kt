/*
 * Drives PushController through registration, message updates, read marks, location and logging.
 * Helpers from PushHostTest register devices, send messages, wait for broadcast events and read
 * the server's view of a device. Several tests set application meta-data flags before the
 * controller acts. The logging tests change process-wide settings and restore the previous values
 * in a finally block.
 */
package com.elvevan.android.push_lite

import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.exception.PushServerErrorException
import com.elvevan.android.push_lite.logger.Logger
import com.elvevan.android.push_lite.repo.location.LocationProvider
import com.elvevan.android.push_lite.repo.push.remote.model.legacy.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The host's calls on PushController, against the stand-in push server. */
@RunWith(RobolectricTestRunner::class)
class PushControllerTest : PushHostTest() {
    /**
     * Edits the meta-data of the package info Robolectric holds, so flags the library reads from
     * the manifest can be set per test.
     */
    private fun metaData() = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData
    /**
     * Name looked up among scheduled work to tell whether registration was queued.
     */
    private val registration = "com.elvevan.android.push_lite.RegistrationWorker"

    @Test
    fun initWithoutUidWaitsUntilTheHostSetsOne() {
        // With the default uid turned off, init has no uid to register and must queue nothing.
        metaData().putBoolean("com.pushserver.android.useDefaultDeviceUID", false)
        controller.init()
        assertTrue(work(registration).isEmpty())

        val uid = uid()
        // Setting a uid later is expected to start registration on its own.
        controller.deviceUid = uid
        // Event text is the event name, a space, then the value, so the part after the first space
        // is the new address.
        val address = waitForEvent("deviceAddressUpdated").substringAfter(' ')
        assertEquals(address, controller.deviceAddress)
        assertEquals(address, controller.deviceInfo.deviceAddress)
        val device = device(address)
        assertEquals(uid, device.getString("deviceUid"))
        // The receiver id broadcast must equal the device's token object as the server stores it.
        assertEquals(waitForEvent("newReceiverId").substringAfter(' '), device.getJSONObject("tokens").toString())
    }

    @Test
    fun updateAndCounterResetNeedTheDeviceAddress() {
        // Before any registration there is no device address: the update schedules no work and the
        // counter reset throws.
        controller.notifyMessageUpdateNeeded()
        assertTrue(work("MessageReceiverWorkerName").isEmpty())
        assertThrows(PushServerErrorException::class.java) { controller.resetCounterSync() }

        // Returns the address of a newly registered device.
        val address = registered()
        send(address, "first")
        send(address, "second")
        controller.notifyMessageUpdateNeeded()
        val saved = waitForEvent("saveMessages")
        // Both message bodies must appear as =value pairs in the saved event; the event text
        // doubles as the failure message.
        assertTrue(saved, saved.contains("=first") && saved.contains("=second"))

        // The server counts both messages as new until the reset clears the counter.
        assertEquals(2, device(address).getInt("newMessageCounter"))
        controller.resetCounterSync()
        assertEquals(0, device(address).getInt("newMessageCounter"))
    }

    @Test
    fun readMarksReachTheServer() {
        val address = registered()
        val first = send(address, "first").getStringExtra("serverMessageId")!!
        val second = send(address, "second").getStringExtra("serverMessageId")!!
        val third = send(address, "third").getStringExtra("serverMessageId")!!
        controller.notifyMessageRead(listOf(first, "1:$second", "42:$third")) // 42: a server id the manifest does not list
        // Plain ids and ids with a listed prefix are accepted with the prefix stripped, so only
        // first and second are reported.
        assertEquals("messagesWereRead ${listOf(first, second).sorted()}", waitForEvent("messagesWereRead"))
        // Both sides are sorted because the order in which the server records reads is not
        // asserted.
        assertEquals(listOf(first, second), device(address).getJSONArray("read").let { r -> (0 until r.length()).map(r::getString).sorted() })
    }

    @Test
    fun locationGoesWithTheEnrichedSync() {
        // Enrichment must be on for the sync to carry the location.
        metaData().putBoolean("com.pushserver.android.enableMessagesEnrichment", true)
        val address = registered()
        controller.locationProvider = object : LocationProvider {
            // Latitude 59.9 and longitude 10.75, expected back from the server as strings.
            override val location: Location? = Location.Builder(59.9, 10.75).build()
        }
        send(address, "here")
        controller.notifyMessageUpdateNeeded()
        waitForEvent("saveMessages")
        val device = device(address)
        assertEquals("59.9,10.75", device.getString("latitude") + "," + device.getString("longitude"))
    }

    @Test
    fun requestBodiesStayOutOfTheLogsWhenTheHostLeavesThemOff() {
        // Turning the logs flag off is expected to affect Logger.isLoggable, which is
        // process-wide, so its value is saved here and restored in finally.
        metaData().putBoolean("com.pushserver.android.logs", false)
        val loggable = Logger.isLoggable
        val written = mutableListOf<String>()
        // Records logged through java.util.logging under this logger name are captured alongside
        // the Android log.
        val okHttp = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient")
        val handler = object : java.util.logging.Handler() {
            // Records may be published from network threads, so the list is guarded.
            override fun publish(record: java.util.logging.LogRecord) = synchronized(written) { written += record.message; Unit }
            override fun flush() {}
            override fun close() {}
        }
        okHttp.addHandler(handler)
        try {
            val uid = uid()
            registered(uid) // its request carries the uid
            val lines = synchronized(written) { written.toList() } + ShadowLog.getLogs().map { it.msg }
            // The uid travels in the registration request body, so finding it in any line would
            // mean bodies were logged.
            assertTrue(lines.none { it.contains(uid) })
        } finally {
            okHttp.removeHandler(handler)
            Logger.isLoggable = loggable
        }
    }

    @Test
    fun aStoredServerUrlStaysOutOfTheLog() {
        registered()
        // The server URL is stored through the injected network configuration, and the stored
        // value must not appear in any log line.
        DaggerInjector.getOrCreateLibComponent(context).networkConfiguration().updateServerList("1", "http://127.0.0.1:8765/stored")
        assertTrue(ShadowLog.getLogs().none { it.msg.contains("8765/stored") })
    }

    @Test
    fun logLinesCarryTheHostsPrefix() {
        val before = com.elvevan.android.push_lite.logger.Logger.TAG_PREFIX
        // The prefix is global to the logger, so the previous one is restored in finally. Each
        // line is expected to start with the prefix followed by a colon and a space.
        controller.setLogPrefix("HOST_PUSH")
        try {
            controller.notifyMessageUpdateNeeded()
            val lines = org.robolectric.shadows.ShadowLog.getLogs().map { it.msg }
            assertTrue(lines.any { it.startsWith("HOST_PUSH: ") && it.contains("notifyMessageUpdateNeeded") })
        } finally {
            controller.setLogPrefix(before)
        }
    }
}
