/*
 * Provides the shared base for the library's Robolectric tests. Before each test it clears the
 * library's cached components, installs a test WorkManager that runs on one background executor,
 * and registers a receiver for every ACTION_ constant of PushBroadcastReceiver. That receiver
 * appends each callback to events as one text line. Tests then drive the library through
 * PushController and the local HTTP server, and poll with waitFor, which idles the main looper so
 * queued broadcasts reach the receiver. Callbacks write events and waiters read it, so both sides
 * lock on the list itself.
 */
package com.elvevan.android.push_lite

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.elvevan.android.push_lite.di.DaggerInjector
import com.elvevan.android.push_lite.notification.entity.PushAction
import com.elvevan.android.push_lite.repo.push.remote.model.PushMessage
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The tests' host app: its receiver of the library's events, and calls to the stand-in push server on 127.0.0.1:8765. */
abstract class PushHostTest {
    protected val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Each entry is an event name followed by its arguments, so tests match on prefixes such as
     * "newReceiverId".
     */
    protected val events = mutableListOf<String>()
    /**
     * A getter rather than a stored value, so each access calls getInstance again instead of
     * keeping one instance for the class's lifetime.
     */
    protected val controller get() = PushController.getInstance(context)

    /**
     * Inner so every callback can append to the enclosing test's events; id and message lists are
     * sorted before logging so expected strings do not depend on delivery order.
     */
    inner class HostReceiver : PushBroadcastReceiver() {
        private fun log(event: String) = synchronized(events) { events += event }
        override fun onDeviceAddressUpdated(context: Context, deviceAddress: String) = log("deviceAddressUpdated $deviceAddress")
        override fun onNewReceiverId(context: Context, receiverId: String) = log("newReceiverId $receiverId")
        override fun onDeviceAddressUpdateFailed(context: Context, error: String?) = log("deviceAddressUpdateFailed $error")
        override fun onMessagesWereRead(context: Context, ids: List<String>) = log("messagesWereRead ${ids.sorted()}")
        override fun onError(context: Context, errorDescription: String?) = log("error $errorDescription")
        override fun onNewPushMessage(context: Context, pushId: String, alert: String?, data: Bundle) = log("newPushMessage $pushId $alert")
        override fun onHideMessage(context: Context, action: PushAction) = log("hideMessage $action")
        override fun onSaveMessages(context: Context, messages: List<PushMessage>) =
            log("saveMessages " + messages.map { "${it.messageId}=${it.shortMessage}" }.sorted())
    }

    /**
     * One thread: WorkManager runs every worker on it, so a task that blocks this thread holds
     * back all work, which one test uses to keep a worker running.
     */
    protected val executor = Executors.newSingleThreadExecutor()

    @Before
    fun setUpHost() {
        // Cleared at setup as well as at teardown, so the components are not carried over from an
        // earlier test's application.
        resetLibrary()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder()
            // a background thread, as in an app: the library waits on tasks that must not be awaited on the main thread
            .setExecutor(executor).build())
        val filter = IntentFilter()
        // Reads every static field named ACTION_ by reflection, private ones included, so the
        // filter covers each action the receiver class declares without listing them here.
        PushBroadcastReceiver::class.java.declaredFields.filter { it.name.startsWith("ACTION_") }
            .forEach { filter.addAction(it.apply { isAccessible = true }.get(null) as String) }
        // With the library's permission as broadcastPermission, only senders holding it reach this
        // receiver; the null scheduler means delivery on the main looper, which is why waitFor
        // idles it.
        context.registerReceiver(HostReceiver(), filter, PushBroadcastReceiver.permission(context.packageName), null)
    }

    @After
    fun tearDownHost() {
        // Waits up to 10 seconds for in-flight work to end before the components are cleared.
        executor.shutdown()
        executor.awaitTermination(10, TimeUnit.SECONDS)
        resetLibrary()
    }

    /** The library keeps its object graph per process; each test has a new application. */
    private fun resetLibrary() {
        for (name in listOf("libComponent", "pushComponent")) {
            // Sets both static fields on DaggerInjector to null; a missing field of either name
            // makes getDeclaredField throw NoSuchFieldException.
            DaggerInjector::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    protected fun uid() = "test-" + UUID.randomUUID()

    /**
     * Checks done under the events lock every 50 ms and idles the main looper between checks so
     * pending broadcasts and main-thread posts run; after 40 seconds check throws with the events
     * so far in its message.
     */
    protected fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 40_000
        while (!synchronized(events) { done() }) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; events: $events" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    protected fun waitForEvent(prefix: String): String {
        waitFor(prefix) { events.any { it.startsWith(prefix) } }
        // Returns the first matching line, not the latest, so a later event of the same kind needs
        // a more specific match.
        return synchronized(events) { events.first { it.startsWith(prefix) } }
    }

    /** init(uid) as a host calls it, and the address the registration stored. */
    protected fun registered(uid: String = uid()): String {
        controller.init(uid)
        waitForEvent("newReceiverId")
        // The !! throws if no address was stored by the time newReceiverId arrived.
        return controller.deviceAddress!!
    }

    /**
     * With a body, setting doOutput makes HttpURLConnection send a POST; without one it sends a
     * GET. The reply must be a JSON object, and an error status makes inputStream throw.
     */
    protected fun server(path: String, body: JSONObject? = null): JSONObject {
        val http = URL("http://127.0.0.1:8765$path").openConnection() as HttpURLConnection
        if (body != null) {
            http.doOutput = true
            http.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        return JSONObject(http.inputStream.use { it.readBytes().decodeToString() })
    }

    /** This test's device as the server keeps it. */
    protected fun device(address: String): JSONObject = server("/debug/state").getJSONArray("devices").let { list ->
        (0 until list.length()).map(list::getJSONObject).first { it.getString("deviceAddress") == address }
    }

    /** A message the server sends to the device; returns the push a push service would deliver, as intent extras. */
    protected fun send(address: String, text: String, vararg attributes: Pair<String, String>): Intent {
        val push = server("/debug/send", JSONObject().put("deviceAddress", address).put("shortMessage", text)
            .put("pushAttributes", JSONObject(attributes.toMap()))).getJSONObject("push")
        // Each key of the server's "push" object becomes a string extra, the shape a push service
        // delivers.
        return Intent().apply { push.keys().forEach { putExtra(it, push.getString(it)) } }
    }

    /**
     * Blocks on the future; an empty list means no work under that unique name was ever enqueued.
     */
    protected fun work(name: String): List<WorkInfo> = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get()
}
