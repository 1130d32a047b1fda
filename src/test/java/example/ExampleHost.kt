/*
 * Walks the push library through one full round trip under Robolectric, printing what comes back
 * at each step: registration by init, a message sent through the local debug server, delivery to
 * FcmPushService, a tap on the shown notification, and a read mark. HostReceiver appends every
 * library broadcast it gets to events, and waitFor polls that list, so each step waits for the
 * broadcast the one before it triggers. The steps depend on this order: the device address from
 * registration addresses the send, the shown notification's content intent drives the tap, and the
 * message id is what gets marked read.
 */
package example

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import com.elvevan.android.push_lite.NotificationHandlingActivity
import com.elvevan.android.push_lite.PushBroadcastReceiver
import com.elvevan.android.push_lite.PushController
import com.elvevan.android.push_lite.fcm.FcmPushService
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import com.google.firebase.messaging.FirebaseMessagingService
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The example host: it does the host app's part (its manifest, src/test/host, points the library at the stand-in
 * push server on 127.0.0.1:8765) and prints what the library gives back at each step. Start the server first.
 */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<String>()

    /** The host's receiver of the library's events. */
    inner class HostReceiver : PushBroadcastReceiver() {
        // Records the event for waitFor and also prints it as part of the run's output.
        private fun log(event: String) { events += event; println("  host receiver: $event") }
        override fun onDeviceAddressUpdated(context: Context, deviceAddress: String) = log("deviceAddressUpdated $deviceAddress")
        override fun onNewReceiverId(context: Context, receiverId: String) = log("newReceiverId $receiverId")
        override fun onDeviceAddressUpdateFailed(context: Context, error: String?) = log("deviceAddressUpdateFailed $error")
        override fun onMessagesWereRead(context: Context, ids: List<String>) = log("messagesWereRead $ids")
        override fun onError(context: Context, errorDescription: String?) = log("error $errorDescription")
        override fun onNewPushMessage(context: Context, pushId: String, alert: String?, data: Bundle) = log("newPushMessage $pushId $alert")
        override fun onHideMessage(context: Context, action: PushAction) = log("hideMessage $action")
        override fun onSaveMessages(context: Context, messages: List<PushMessage>) =
            log("saveMessages " + messages.map { "${it.messageId}: ${it.shortMessage}" })
    }

    /**
     * Polls done every 50 ms for up to 20 seconds. It idles the main looper on each pass so work
     * posted there, such as receiver callbacks, runs meanwhile; on timeout check throws
     * IllegalStateException naming the step.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * With a body the request goes out as a POST, since HttpURLConnection switches to POST once
     * output is written; without one it is a GET. The reply must be a single JSON object, and an
     * error status makes reading inputStream throw.
     */
    private fun server(path: String, body: String? = null): JSONObject {
        val http = URL("http://127.0.0.1:8765$path").openConnection() as HttpURLConnection
        if (body != null) {
            http.doOutput = true
            http.outputStream.use { it.write(body.toByteArray()) }
        }
        return JSONObject(http.inputStream.use { it.readBytes().decodeToString() })
    }

    @Test
    fun run() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder()
            // a background thread, as in an app: the library waits on tasks that must not be awaited on the main thread
            .setExecutor(Executors.newSingleThreadExecutor()).build())
        val filter = IntentFilter()
        listOf(PushBroadcastReceiver.ACTION_DEVICE_ADDRESS_UPDATED, PushBroadcastReceiver.ACTION_NEW_RECEIVER_ID,
            PushBroadcastReceiver.ACTION_DEVICE_ADDRESS_UPDATE_FAILED, PushBroadcastReceiver.ACTION_MESSAGES_WERE_READ,
            PushBroadcastReceiver.ACTION_ERROR, PushBroadcastReceiver.ACTION_NEW_PUSH_MESSAGE,
            PushBroadcastReceiver.ACTION_HIDE_MESSAGE, PushBroadcastReceiver.ACTION_SAVE_MESSAGES).forEach(filter::addAction)
        // Registered with the library's permission, so only senders holding it reach HostReceiver,
        // and only for the actions added above.
        context.registerReceiver(HostReceiver(), filter, PushBroadcastReceiver.permission(context.packageName), null)

        // The random suffix gives each run a user id not used before.
        val uid = "example-" + UUID.randomUUID()
        println("1. init($uid)")
        PushController.getInstance(context).init(uid)
        // init returns before registration completes, so deviceAddress is read only after the
        // newReceiverId broadcast.
        waitFor("registration") { events.any { it.startsWith("newReceiverId") } }
        val address = PushController.getInstance(context).deviceAddress
        println("   deviceAddress = $address, deviceInfo = ${PushController.getInstance(context).deviceInfo}")

        println("2. the server sends a message to the device")
        val attributes = JSONObject().put("title", "Hello").put("bigContentText", "Hello from the stand-in server, in full")
            .put("forceDrawNotification", "true")
        // The debug send endpoint answers with the new messageId and the push payload a push
        // service would deliver.
        val sent = server("/debug/send", JSONObject().put("deviceAddress", address).put("shortMessage", "Your first message")
            .put("pushAttributes", attributes).toString())
        val messageId = sent.getString("messageId")
        println("   messageId = $messageId, push = ${sent.getJSONObject("push")}")

        println("3. the push service delivers the push to FcmPushService")
        // Builds the intent a messaging service receives for a data message: the messaging-event
        // action, a sender id in from, and every push field copied in as a string extra.
        val intent = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("from", "100000000001")
        val push = sent.getJSONObject("push")
        push.keys().forEach { intent.putExtra(it, push.getString(it)) }
        // create() then startCommand() runs the service's onCreate and onStartCommand; the message
        // is handled off the test thread, so the notification has to be awaited.
        Robolectric.buildService(FcmPushService::class.java, intent).create().startCommand(0, 1)
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        waitFor("the notification") { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.first()
        println("   notification: title = ${shown.extras.getString(NotificationCompat.EXTRA_TITLE)}, " +
            "text = ${shown.extras.getString(NotificationCompat.EXTRA_TEXT)}, big text = ${shown.extras.getString(NotificationCompat.EXTRA_BIG_TEXT)}")
        // The saveMessages broadcast arrives separately from the notification and is awaited
        // before the tap.
        waitFor("the synced message") { events.any { it.startsWith("saveMessages") } }

        println("4. the user taps the notification")
        // The activity is started with the intent saved in the notification's content
        // PendingIntent, as a tap would start it; create() alone runs its onCreate.
        val tap = shadowOf(shown.contentIntent).savedIntent
        Robolectric.buildActivity(NotificationHandlingActivity::class.java, tap).create()
        waitFor("the hide broadcast") { events.any { it.startsWith("hideMessage") } }

        println("5. notifyMessageRead($messageId)")
        PushController.getInstance(context).notifyMessageRead(messageId)
        waitFor("the read mark") { events.any { it.startsWith("messagesWereRead") } }
        // Finds this device in the debug state by its address; first throws if the server lists no
        // such device.
        val device = server("/debug/state").getJSONArray("devices").let { list ->
            (0 until list.length()).map(list::getJSONObject).first { it.getString("deviceAddress") == address }
        }
        println("   the server has: read = ${device.getJSONArray("read")}, received = ${device.getJSONArray("received")}, " +
            "pushReceived = ${device.getJSONArray("pushReceived")}")
        // The run's only assertion: the server's read list, as JSON text, contains the message id.
        assertTrue(device.getJSONArray("read").toString().contains(messageId))
    }
}
