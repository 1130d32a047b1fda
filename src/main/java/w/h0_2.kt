package w

/**
 * A capture session: [a] is its lock; [m] moves it to opening, [k_2] holds the surfaces it was
 * configured with and [i] completes its opening.
 */
class h0_2 {
    @JvmField
    val a = Any()
    @JvmField
    var state = "INITIALIZED"
    @JvmField
    var k_2: List<*>? = null
    @JvmField
    var i: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>? = null

    fun m() {
        check(state == "INITIALIZED") { "Cannot open a session in state $state" }
        state = "OPENING"
    }
}
