package sipcall

/** The state of a SIP call as its listeners see it. */
enum class CallState {
    CONNECTED,
    HOLD
}
