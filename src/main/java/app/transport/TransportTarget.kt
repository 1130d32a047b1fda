package app.transport

/** The backend that events are sent to, by name. */
data class TransportTarget(val backendName: String)
