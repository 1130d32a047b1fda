package Kd

import okio.Buffer
import java.io.OutputStream

/** Writes HTTP/2 DATA frames (RFC 7540, 6.1) to [out]; [maxDataLength] is the largest payload of one frame. */
class FrameWriter(private val out: OutputStream, val maxDataLength: Int = 16384) {
    fun data(endOfStream: Boolean, streamId: Int, source: Buffer, byteCount: Int) {
        val header = byteArrayOf(
            (byteCount ushr 16).toByte(), (byteCount ushr 8).toByte(), byteCount.toByte(),
            0, if (endOfStream) 1 else 0,
            (streamId ushr 24 and 0x7f).toByte(), (streamId ushr 16).toByte(), (streamId ushr 8).toByte(), streamId.toByte(),
        )
        out.write(header)
        out.write(source.readByteArray(byteCount.toLong()))
    }

    fun flush() = out.flush()
}
