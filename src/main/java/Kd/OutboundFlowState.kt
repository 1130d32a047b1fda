package Kd

import client.IpcClient
import okio.Buffer
import kotlin.math.min

/**
 * The outbound flow state of one stream (or, with id 0, of the connection): its [window], the data
 * waiting for room [pendingWriteBuffer], whether that data ends the stream [pendingBufferHasEndOfStream],
 * and the bytes allotted in a round [allocatedBytes].
 */
class OutboundFlowState(private val controller: IpcClient, @JvmField val streamId: Int, @JvmField var window: Int) {
    @JvmField val pendingWriteBuffer = Buffer()
    @JvmField var pendingBufferHasEndOfStream = false
    @JvmField var allocatedBytes = 0
    @JvmField var stream: Stream? = null

    private val connection: OutboundFlowState get() = controller.extra as? OutboundFlowState ?: this

    fun hasPendingData(): Boolean = pendingWriteBuffer.size > 0

    /** Grows (or shrinks) the window by [delta]. */
    fun incrementStreamWindow(delta: Int): Int {
        if (delta > 0 && Int.MAX_VALUE - delta < window) throw IllegalArgumentException("Window size overflow for stream: $streamId")
        window += delta
        return window
    }

    /** The bytes that may be written now: the smaller of this window and the connection's. */
    fun writableWindow(): Int = min(window, connection.window)

    /** Writes [bytes] of [buffer] as frames no larger than the writer allows, using up both windows. */
    fun write(buffer: Buffer, bytes: Int, endOfStream: Boolean) {
        val writer = controller.secondary as FrameWriter
        var left = bytes
        do {
            val frame = min(left, writer.maxDataLength)
            connection.incrementStreamWindow(-frame)
            if (connection !== this) incrementStreamWindow(-frame)
            writer.data(buffer.size == frame.toLong() && endOfStream, streamId, buffer, frame)
            stream?.let { it.sentBytes += frame }
            left -= frame
        } while (left > 0)
    }
}
