package client

import android.os.Bundle
import java.util.ArrayDeque
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * The requests of one connection to the messenger service. A request not answered within 30 seconds
 * fails; once closed, the queue fails what it holds and refuses new requests.
 */
class RequestQueue(private val client: IpcClient) {
    private val pending = ArrayDeque<Request<*>>()
    var closed = false
        private set

    @Synchronized
    fun offer(request: Request<*>): Boolean {
        if (closed) return false
        pending.add(request)
        (client.secondary as ScheduledExecutorService).schedule({ timeOut(request) }, 30, TimeUnit.SECONDS)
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
        while (pending.isNotEmpty()) pending.poll()!!.fail(IllegalStateException(reason))
    }

    @Synchronized
    private fun timeOut(request: Request<*>) {
        if (pending.remove(request)) request.fail(java.util.concurrent.TimeoutException("Timed out waiting for response"))
    }
}
