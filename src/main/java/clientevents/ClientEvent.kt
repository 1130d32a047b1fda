package clientevents

/** What a client reports: started, stopped with a code, or something else with a payload. */
sealed class ClientEvent {
    data class Started(val name: String) : ClientEvent()
    data class Stopped(val name: String, val code: Int) : ClientEvent()
    data class Other(val payload: Any?) : ClientEvent()
}
