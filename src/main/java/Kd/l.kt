package Kd

/** An HTTP/2 stream: its id [o], its outbound flow state [n] and the bytes sent on it. */
class l(@JvmField val o: Int) {
    @JvmField var n: w_2? = null
    @JvmField var sentBytes = 0L
}
