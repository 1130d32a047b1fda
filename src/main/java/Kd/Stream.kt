package Kd

/** An HTTP/2 stream: its [id], its [outboundFlowState] and the bytes sent on it. */
class Stream(@JvmField val id: Int) {
    @JvmField var outboundFlowState: OutboundFlowState? = null
    @JvmField var sentBytes = 0L
}
