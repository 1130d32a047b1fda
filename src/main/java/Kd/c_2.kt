package Kd

import ij.i_2
import java.io.OutputStream

/** Writes HTTP/2 DATA frames (RFC 7540, 6.1) to [out]; [maxDataLength] is the largest payload of one frame. */
class c_2(private val out: OutputStream, val maxDataLength: Int = 16384) {
    fun data(endOfStream: Boolean, streamId: Int, source: i_2, byteCount: Int) {
        val header = byteArrayOf(
            (byteCount ushr 16).toByte(), (byteCount ushr 8).toByte(), byteCount.toByte(),
            0, if (endOfStream) 1 else 0,
            (streamId ushr 24 and 0x7f).toByte(), (streamId ushr 16).toByte(), (streamId ushr 8).toByte(), streamId.toByte(),
        )
        out.write(header)
        out.write(source.buffer.readByteArray(byteCount.toLong()))
    }

    fun flush() = out.flush()
}
