package sipcall

/** Told each time a call changes state. */
fun interface CallStateListener {
    fun onStateChanged(state: CallState)
}
