package Kd

import client.IpcClient
import ij.i_2
import kotlin.math.min

/**
 * The outbound flow state of one stream (or, with id 0, of the connection): its window [c], the data
 * waiting for room [a], whether that data ends the stream [f], and the bytes allotted in a round [d].
 */
class w_2(private val controller: IpcClient, @JvmField val streamId: Int, @JvmField var c: Int) {
    @JvmField val a = i_2()
    @JvmField var f = false
    @JvmField var d = 0
    @JvmField var e: l? = null

    private val connection: w_2 get() = controller.extra as? w_2 ?: this

    /** Whether data is waiting. */
    fun a(): Boolean = a.b > 0

    /** Grows (or shrinks) the window by [delta]. */
    fun b(delta: Int): Int {
        if (delta > 0 && Int.MAX_VALUE - delta < c) throw IllegalArgumentException("Window size overflow for stream: $streamId")
        c += delta
        return c
    }

    /** The bytes that may be written now: the smaller of this window and the connection's. */
    fun c(): Int = min(c, connection.c)

    /** Writes [bytes] of [buffer] as frames no larger than the writer allows, using up both windows. */
    fun d(buffer: i_2, bytes: Int, endOfStream: Boolean) {
        val writer = controller.secondary as c_2
        var left = bytes
        do {
            val frame = min(left, writer.maxDataLength)
            connection.b(-frame)
            if (connection !== this) b(-frame)
            writer.data(buffer.b == frame.toLong() && endOfStream, streamId, buffer, frame)
            e?.let { it.sentBytes += frame }
            left -= frame
        } while (left > 0)
    }
}
