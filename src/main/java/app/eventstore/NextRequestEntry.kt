package app.eventstore

import app.transport.TransportTarget

/** When the next request to a transport is due, in clock milliseconds. */
data class NextRequestEntry(val time: Long, val target: TransportTarget)
