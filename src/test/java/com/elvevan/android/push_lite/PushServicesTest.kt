/*
 * Starts each push service through Robolectric with an intent shaped like that service's messaging
 * event, carrying either a token or a push the local server built with send. Results are checked
 * in three places: receiver events logged by the base class, the server's record of the device
 * (its tokens and pushReceived reports), and the state of WorkManager's unique work. Drawn
 * notifications are read from Robolectric's NotificationManager shadow, and one action's
 * PendingIntent is replayed into NotificationHandlingActivity to act as a user's tap.
 */
package com.elvevan.android.push_lite

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.WorkInfo
import com.elvevan.android.push_lite.fcm.FcmPushService
import com.elvevan.android.push_lite.huawei.HcmPushService
import com.elvevan.android.push_lite.notification.dispatcher.proxy.LiteProxyDispatcher
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.repo.push.remote.RepeatingInterceptor
import com.elvevan.android.push_lite.rustore.RcmPushService
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.UUID

/** The push services' entry points and the notification the library draws, as a push service and a user reach them. */
@RunWith(RobolectricTestRunner::class)
class PushServicesTest : PushHostTest() {
    /**
     * Creates the service and gives it one start command with flags 0 and start id 1; the
     * controller is returned so a test can send another start.
     */
    private fun start(service: Class<out android.app.Service>, intent: Intent) =
        Robolectric.buildService(service, intent).create().startCommand(0, 1)

    /**
     * Copies the given extras and sets the FCM messaging action, so the service treats them as an
     * incoming message or token.
     */
    private fun fcm(extras: Intent) = start(FcmPushService::class.java, Intent(extras).setAction("com.google.firebase.MESSAGING_EVENT"))

    /**
     * JSON text of the device's reports, searched by substring for an {"id":...,"lib":...} entry.
     */
    private fun pushReceived(address: String) = device(address).getJSONArray("pushReceived").toString()

    @Test
    fun fcmTokenRegistersAndOnlyTheConfiguredSendersPushesPass() {
        val token = "fcm-host-" + UUID.randomUUID()
        // An intent holding only a token acts as a new token, which registers the device; the
        // receiver id arrives as a JSON object keyed "gcm".
        fcm(Intent().putExtra("token", token))
        assertEquals("newReceiverId {\"gcm\":\"$token\"}", waitForEvent("newReceiverId"))
        val address = controller.deviceAddress!!
        // The registration sent the platform release in the device info.
        assertEquals("Android ${Build.VERSION.RELEASE}", device(address).getJSONObject("pushDeviceInfo").getString("oSTypeDescription"))

        val foreign = send(address, "from elsewhere")
        // A sender other than the accepted one, so this push must be ignored; the next push comes
        // from the accepted sender.
        fcm(Intent(foreign).putExtra("from", "999"))
        val push = send(address, "hello")
        fcm(Intent(push).putExtra("from", "100000000001"))
        val id = push.getStringExtra("serverMessageId")
        // waitForEvent returns the first such line, so this also shows the foreign push logged no
        // newPushMessage; the receiver's push id is the server message id after "1:".
        assertEquals("newPushMessage 1:$id hello", waitForEvent("newPushMessage"))
        waitFor("pushReceived") { pushReceived(address).contains("{\"id\":\"$id\",\"lib\":\"gcm\"}") }
        // The foreign push never enqueued its sender work, so it was dropped in the service.
        assertTrue(work("pushSenderWorker:" + foreign.getStringExtra("messageId")).isEmpty())
    }

    @Test
    fun hcmTokenIsMergedAndItsPushIsHandled() {
        val address = registered()
        // The HCM token is added beside the existing gcm token, as the assertion after the wait
        // checks.
        start(HcmPushService::class.java, Intent("com.huawei.push.action.MESSAGING_EVENT").putExtra("token", "hcm-host-1"))
        waitFor("the hcm token at the server") { device(address).getJSONObject("tokens").optString("hcm") == "hcm-host-1" }
        assertTrue(device(address).getJSONObject("tokens").has("gcm"))

        val push = send(address, "via hcm")
        // HCM carries the push as one JSON string under "data", so the extras are folded into a
        // JSON object and only messageId stays a separate extra.
        val data = JSONObject().apply { push.extras!!.keySet().forEach { put(it, push.getStringExtra(it)) } }
        start(HcmPushService::class.java, Intent("com.huawei.push.action.MESSAGING_EVENT")
            .putExtra("messageId", push.getStringExtra("messageId")).putExtra("data", data.toString()))
        val id = push.getStringExtra("serverMessageId")
        waitFor("pushReceived") { pushReceived(address).contains("{\"id\":\"$id\",\"lib\":\"hcm\"}") }
        assertEquals("newPushMessage 1:$id via hcm", waitForEvent("newPushMessage"))
    }

    @Test
    fun hcmTokenErrorRequestsTheTokenAgainWithinItsAttempts() {
        // no agconnect-services.json in the host: each request fails, so the error path retries until its attempts are used
        val requests = { ShadowLog.getLogs().count { it.msg.contains("Current HCM HmsInstanceId") } }
        val hcm = start(HcmPushService::class.java, Intent("com.huawei.push.action.MESSAGING_EVENT").putExtra("error", "timeout"))
        // The first error start leads to two requests; a second start command on the same service
        // leads to one more.
        waitFor("two token requests") { requests() == 2 }
        hcm.startCommand(0, 2)
        waitFor("one more request") { requests() == 3 }
        // No token was obtained, so no registration work was enqueued.
        assertTrue(work("com.elvevan.android.push_lite.RegistrationWorker").isEmpty())
    }

    @Test
    fun rcmTokenRegistersAndItsPushIsHandled() {
        val address = registered()
        start(RcmPushService::class.java, Intent("ru.rustore.sdk.pushclient.MESSAGING_EVENT").putExtra("token", "rcm-host-1"))
        waitFor("the rcm token at the server") { device(address).getJSONObject("tokens").optString("rcm") == "rcm-host-1" }

        val push = send(address, "via rcm")
        // RuStore pushes arrive as plain extras, as FCM's do, only under their own action.
        start(RcmPushService::class.java, Intent(push).setAction("ru.rustore.sdk.pushclient.MESSAGING_EVENT"))
        val id = push.getStringExtra("serverMessageId")
        waitFor("pushReceived") { pushReceived(address).contains("{\"id\":\"$id\",\"lib\":\"rcm\"}") }
    }

    @Test
    fun hcmPushThatIsNeitherJsonNorBase64IsDropped() {
        // the push service hands on an empty push, which its worker drops
        start(HcmPushService::class.java, Intent("com.huawei.push.action.MESSAGING_EVENT").putExtra("data", "hello"))
        // The unique name ends in "null" because the empty push carries no messageId.
        waitFor("the dropped push") { work("pushSenderWorker:null").singleOrNull()?.state == WorkInfo.State.FAILED }
    }

    @Test
    fun forcedPushWithAnEmptyColourKeepsItsActions() {
        // An empty thumbnailIconColor must not stop the notification from being drawn or lose the
        // action parsed from the JSON array.
        val push = send(registered(), "no colour", "forceDrawNotification" to "true", "thumbnailIconColor" to "",
            "actions" to "[{\"title\":\"Open\",\"action\":\"open\"}]")
        fcm(Intent(push).putExtra("from", "100000000001"))
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        waitFor("the notification") { manager.allNotifications.isNotEmpty() }
        val shown = manager.allNotifications.single()
        // Colour 0 shows the empty value set no colour.
        assertEquals(0, shown.color)
        assertEquals(listOf("Open"), shown.actions?.map { it.title.toString() })
    }

    @Test
    fun refusedRequestIsTriedThreeTimesAndItsLastAnswerReturned() {
        val request = Request.Builder().url("http://127.0.0.1:8765/service/none").build()
        // The interceptor under test is the client's only interceptor, and the server answers this
        // path with 404.
        val client = OkHttpClient.Builder().addInterceptor(RepeatingInterceptor()).build()
        assertEquals(404, client.newCall(request).execute().use { it.code })
        // Two failures are logged, and the 404 response itself reaches the caller rather than an
        // exception.
        assertEquals(2, ShadowLog.getLogs().count { it.msg.contains("/service/none fail with 404") })
    }

    @Test
    fun forcedPushWithASoundGivesItsChannelThatSound() {
        val push = send(registered(), "with sound", "forceDrawNotification" to "true", "sound" to "chime.mp3")
        fcm(Intent(push).putExtra("from", "100000000001"))
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // The sound is set on the "Default channel" channel, so the test waits until that channel
        // exists.
        waitFor("the channel") { manager.getNotificationChannel("Default channel") != null }
        // "chime.mp3" loses its extension and resolves to a raw resource of the host package.
        assertEquals(Uri.parse("android.resource://${context.packageName}/raw/chime"), manager.getNotificationChannel("Default channel").sound)
    }

    @Test
    fun drawnNotificationIsTappedAndCancelledByItsAction() {
        val address = registered()
        val push = send(address, "short text", "forceDrawNotification" to "true", "title" to "Title",
            "bigContentText" to "the big text", "thumbnailIconColor" to "#FF0000", "logoURL" to "http://127.0.0.1:8765/images/logo.png",
            "actions" to "[{\"title\":\"Open\",\"action\":\"open\"},{\"title\":\"Later\",\"action\":\"later\"}]")
        fcm(Intent(push).putExtra("from", "100000000001"))
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        waitFor("the notification") { manager.allNotifications.isNotEmpty() }
        val shown = manager.allNotifications.single()
        assertEquals("Title", shown.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("short text", shown.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertEquals("the big text", shown.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString())
        // "#FF0000" parses to opaque red, the ARGB int 0xFFFF0000.
        assertEquals(0xFFFF0000.toInt(), shown.color)
        assertNotNull(shown.getLargeIcon())
        assertEquals(listOf("Open", "Later"), shown.actions.map { it.title.toString() })

        val id = push.getStringExtra("serverMessageId")!!
        // The second action's PendingIntent is unwrapped to its saved intent and given to the
        // activity, as a tap on "Later" would be.
        val tap = Robolectric.buildActivity(NotificationHandlingActivity::class.java, shadowOf(shown.actions[1].actionIntent).savedIntent).create()
        // The receiver gets a ButtonAction of the server message id, the action key and its title;
        // the activity then finishes.
        assertEquals("hideMessage ${PushAction.ButtonAction(id, "later", "Later")}", waitForEvent("hideMessage"))
        assertTrue(tap.get().isFinishing)

        // Hiding by the same action cancels the drawn notification, so the shadow's list becomes
        // empty.
        LiteProxyDispatcher(context).hideByAction(PushAction.ButtonAction(id, "later", "Later"))
        waitFor("the cancel") { manager.allNotifications.isEmpty() }
    }
}
