package Kd

/** The streams of an HTTP/2 connection. */
class o_2 {
    private val streams = LinkedHashMap<Int, l>()

    fun add(stream: l) {
        streams[stream.o] = stream
    }

    /** The stream with that id, or null. */
    fun l(streamId: Int): l? = streams[streamId]

    /** A new array of the active streams. */
    fun i(): Array<l> = streams.values.toTypedArray()
}
