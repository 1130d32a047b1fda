/*
 * Drives each worker through what starts it in the library: pushes delivered to the FCM service,
 * registrations, read notifications and the message sync. Each check waits on the final state of a
 * unique work, on receiver events or on the device record the local server keeps. Work for a push
 * is found by its unique name, a worker prefix joined to the push's messageId. One test blocks the
 * single WorkManager thread with a latch so that a new read request arrives while a read worker is
 * running.
 */
package com.elvevan.android.push_lite

import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.testing.WorkManagerTestInitHelper
import com.elvevan.android.push_lite.fcm.FcmPushService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch

/** The workers' branches, reached through pushes and registrations as the library starts them. */
@RunWith(RobolectricTestRunner::class)
class PushWorkersTest : PushHostTest() {
    /**
     * Every push comes from the accepted sender, so the service passes it on to its workers.
     */
    private fun deliver(push: Intent) = Robolectric.buildService(FcmPushService::class.java,
        Intent(push).setAction("com.google.firebase.MESSAGING_EVENT").putExtra("from", "100000000001")).create().startCommand(0, 1)

    /**
     * Waits until exactly one work under the name has finished, then returns that work's final
     * state.
     */
    private fun finished(name: String): WorkInfo.State {
        waitFor(name) { work(name).singleOrNull()?.state?.isFinished == true }
        return work(name).single().state
    }

    private fun list(device: JSONObject, key: String) = device.getJSONArray(key).toString()

    @Test
    fun pushBranches() {
        val address = registered()
        // An onlyPush message is reported as received but not saved, hence no saveMessages event.
        val onlyPush = send(address, "only push", "onlyPush" to "true")
        deliver(onlyPush)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("pushReceivedWorker:" + onlyPush.getStringExtra("messageId")))
        assertFalse(events.any { it.startsWith("saveMessages") })

        // A stopTime of 1000 lies far in the past, so the message is saved but not shown as a new
        // push.
        val expired = send(address, "expired", "stopTime" to "1000")
        deliver(expired)
        assertTrue(waitForEvent("saveMessages").contains("=expired"))
        assertFalse(events.any { it.startsWith("newPushMessage") && it.endsWith(" expired") })

        // Without an alert and with a sessionKey, the push is a technical one: its receipt reaches
        // the server, yet no newPushMessage is logged for it.
        val technical = send(address, "technical", "sessionKey" to "session-1").apply { removeExtra("alert") }
        deliver(technical)
        val techId = technical.getStringExtra("serverMessageId")!!
        waitFor("the technical push's receipt") { list(device(address), "received").contains("\"$techId\"") }
        finished("pushReceivedWorker:" + technical.getStringExtra("messageId"))
        // Idling runs any broadcast still pending before its absence is asserted.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(events.any { it.startsWith("newPushMessage") && it.contains(":$techId ") }) // left to the tech worker

        // an alternative URL for server 1 that nothing answers: its push-received report fails there; the next push
        // from server 1 without one moves it back to the manifest's URL
        val moved = send(address, "moved", "ps" to "1", "altUrl" to "http://127.0.0.1:9/push", "onlyPush" to "true")
        deliver(moved)
        // Only the work's existence is awaited, not its outcome.
        waitFor("the failed report") { work("pushReceivedWorker:" + moved.getStringExtra("messageId")).isNotEmpty() }
        val back = send(address, "back", "ps" to "1", "onlyPush" to "true")
        deliver(back)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("pushReceivedWorker:" + back.getStringExtra("messageId")))
        val reported = list(device(address), "pushReceived")
        // Only the report sent after server 1 returned to its URL reaches the server; the moved
        // push's report never does.
        assertTrue(reported, reported.contains("\"" + back.getStringExtra("serverMessageId") + "\"") &&
            !reported.contains("\"" + moved.getStringExtra("serverMessageId") + "\""))

        // A push with only messageId and serverMessageId makes its sender worker fail.
        deliver(Intent().putExtra("messageId", "pns-broken").putExtra("serverMessageId", "1"))
        assertEquals(WorkInfo.State.FAILED, finished("pushSenderWorker:pns-broken"))
    }

    @Test
    fun syncPagesThroughMoreThanOneBatch() {
        val address = registered()
        // 101 messages are more than one batch, so the sync saves them in two saveMessages events.
        repeat(101) { send(address, "message $it") }
        controller.notifyMessageUpdateNeeded()
        // Each message logs as id=text, so counting "=message " in each event gives the number
        // saved.
        val saved = { events.filter { it.startsWith("saveMessages") }.sumOf { Regex("=message ").findAll(it).count() } }
        waitFor("101 saved messages") { saved() == 101 }
        assertEquals(2, events.count { it.startsWith("saveMessages") })
        // Every synced message also gets a receipt at the server.
        waitFor("101 receipts") { device(address).getJSONArray("received").length() == 101 }
    }

    @Test
    fun pushBeforeRegistrationFailsItsReport() {
        // Delivered before any registration, so the received report has no device behind it and
        // the worker fails.
        deliver(Intent().putExtra("messageId", "pns-early").putExtra("serverMessageId", "77")
            .putExtra("chlSentAt", "1").putExtra("onlyPush", "true"))
        assertEquals(WorkInfo.State.FAILED, finished("pushReceivedWorker:pns-early"))
    }

    @Test
    fun expiredTokenIsDeletedAndTheNextRegistrationSendsANewOne() {
        val uid = uid()
        val address = registered(uid)
        val gcm = { device(address).getJSONObject("tokens").getString("gcm") }
        val old = gcm()
        // Waits until no registration work is still running before the stored expiry is changed.
        waitFor("the registration's end") { work("com.elvevan.android.push_lite.RegistrationWorker").all { it.state.isFinished } }
        // An expiry time of 1 makes the stored FCM token expired, so the next init drops it and
        // registers a new token.
        context.getSharedPreferences("com.mfms.android.push_lite.repo.push.local.PreferencesStore", 0).edit()
            .putLong("pref.device.token.fcm.exp.time", 1).commit()
        controller.init(uid)
        waitFor("a new gcm token") { gcm() != old }
    }

    @Test
    fun readIdsOfARequestMadeWhileARunIsGoingAreKeptAndSent() {
        registered()
        val gate = CountDownLatch(1)
        // The single executor thread blocks on the latch, so the read worker started next cannot
        // finish until countDown.
        executor.execute { gate.await() } // the workers' thread: the read run starts but waits
        controller.notifyMessageRead("11")
        waitFor("the running read worker") { work("MESSAGE_READ_WORKER_NAME").singleOrNull()?.state == WorkInfo.State.RUNNING }
        controller.notifyMessageRead(listOf("12", "13")) // dropped by KEEP, its ids stored
        gate.countDown()
        // Ids are sorted in the event, so one event holding all three shows the ids stored during
        // the run were sent with it.
        assertEquals("messagesWereRead [11, 12, 13]", waitForEvent("messagesWereRead"))
    }

    @Test
    fun readIdsThatFailedToReachTheServerGoWithTheNextRequest() {
        val address = registered()
        val moved = send(address, "moved", "ps" to "1", "altUrl" to "http://127.0.0.1:9/push", "onlyPush" to "true")
        deliver(moved) // nothing answers at server 1's new URL
        waitFor("the moved push") { work("pushReceivedWorker:" + moved.getStringExtra("messageId")).isNotEmpty() }
        controller.notifyMessageRead("21")
        // The read worker still succeeds although server 1's URL answers nothing; its ids are kept
        // for the next request.
        assertEquals(WorkInfo.State.SUCCEEDED, finished("MESSAGE_READ_WORKER_NAME"))
        val back = send(address, "back", "ps" to "1", "onlyPush" to "true")
        deliver(back) // server 1 back at its URL
        finished("pushReceivedWorker:" + back.getStringExtra("messageId"))
        controller.notifyMessageRead("22")
        assertEquals("messagesWereRead [21, 22]", waitForEvent("messagesWereRead"))
    }

    @Test
    fun refusedUidIsReplacedAndRegisteredAfterTheDelay() {
        val uid = uid()
        // Registering this uid first under another installation makes the library's own
        // registration be refused with NEED_NEW_DEVICE_UID.
        server("/service/device/registerPushDevice", JSONObject().put("pushDeviceInfo",
            JSONObject().put("deviceUid", uid).put("installationUid", "another-installation")))
        controller.init(uid)
        assertEquals("deviceAddressUpdateFailed NEED_NEW_DEVICE_UID", waitForEvent("deviceAddressUpdateFailed"))
        // By now the controller has already replaced the refused uid.
        val newUid = controller.deviceUid
        assertNotEquals(uid, newUid)

        // The retry is the one registration work not yet finished; marking its initial delay as
        // met runs it now.
        val retry = work("com.elvevan.android.push_lite.RegistrationWorker").single { !it.state.isFinished }
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(retry.id)
        // The event line reads "deviceAddressUpdated <address>", so the address is everything
        // after the space.
        val address = waitForEvent("deviceAddressUpdated").substringAfter(' ')
        assertEquals(newUid, device(address).getString("deviceUid"))
    }
}
