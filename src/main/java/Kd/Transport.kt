package Kd

/** The streams of an HTTP/2 connection. */
class Transport {
    private val streams = LinkedHashMap<Int, Stream>()

    fun add(stream: Stream) {
        streams[stream.id] = stream
    }

    /** The stream with that id, or null. */
    fun getStream(streamId: Int): Stream? = streams[streamId]

    /** A new array of the active streams. */
    fun getActiveStreams(): Array<Stream> = streams.values.toTypedArray()
}
