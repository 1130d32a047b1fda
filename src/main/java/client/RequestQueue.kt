package client

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import java.util.ArrayDeque
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * The requests of one connection to the messenger service. The first request binds to the service;
 * each request goes out as a message (what, id in arg1, data, and [replies] to answer on), and an
 * answer finishes the request of its id. A request not answered within 30 seconds fails; once
 * closed (the binding failed or the service went away), the queue fails what it holds and refuses
 * new requests.
 */
class RequestQueue(private val client: IpcClient) : ServiceConnection {
    private val pending = ArrayDeque<Request<*>>()
    private val replies = Messenger(Handler(Looper.getMainLooper()) { deliver(it.arg1, it.data); true })
    private var service: Messenger? = null
    private var bound = false
    var closed = false
        private set

    @Synchronized
    fun offer(request: Request<*>): Boolean {
        if (closed) return false
        pending.add(request)
        (client.secondary as ScheduledExecutorService).schedule({ timeOut(request) }, 30, TimeUnit.SECONDS)
        if (service != null) {
            send(request)
        } else if (!bound) {
            bound = true
            val intent = Intent("com.google.android.c2dm.intent.REGISTER").setPackage("com.google.android.gms")
            if (!(client.primary as Context).bindService(intent, this, Context.BIND_AUTO_CREATE)) close("Unable to bind to service")
        }
        return true
    }

    /** The service's answer to the request with that id. */
    @Synchronized
    fun deliver(id: Int, answer: Bundle) {
        val request = pending.firstOrNull { it.id == id } ?: return
        pending.remove(request)
        @Suppress("UNCHECKED_CAST")
        (request as Request<Bundle>).finish(answer)
    }

    @Synchronized
    fun close(reason: String) {
        closed = true
        service = null
        if (bound) {
            bound = false
            (client.primary as Context).unbindService(this)
        }
        while (pending.isNotEmpty()) pending.poll()!!.fail(IllegalStateException(reason))
    }

    @Synchronized
    override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
        service = Messenger(binder)
        for (request in pending.toList()) send(request)
    }

    override fun onServiceDisconnected(name: ComponentName?) = close("Service disconnected")

    override fun onBindingDied(name: ComponentName?) = close("Binding died")

    private fun send(request: Request<*>) {
        val message = Message.obtain()
        message.what = request.what
        message.arg1 = request.id
        message.data = request.data
        message.replyTo = replies
        try {
            service?.send(message)
        } catch (e: RemoteException) {
            close(e.message ?: "Service went away")
        }
    }

    @Synchronized
    private fun timeOut(request: Request<*>) {
        if (pending.remove(request)) request.fail(java.util.concurrent.TimeoutException("Timed out waiting for response"))
    }
}
