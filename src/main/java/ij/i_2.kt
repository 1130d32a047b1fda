package ij

import okio.Buffer

/** A byte buffer; [b] is its size. The bytes are kept in an okio [Buffer]. */
class i_2 {
    @JvmField val buffer = Buffer()

    val b: Long get() = buffer.size

    /** Moves [byteCount] bytes from the front of [source] to the end of this buffer. */
    fun b0(source: i_2, byteCount: Long) = buffer.write(source.buffer, byteCount)
}
