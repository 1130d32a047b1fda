// Stand-in for the performance library's Timer (the library is not served): it keeps the wall-clock
// time of its creation in microseconds.
package com.google.firebase.perf.util

import java.util.concurrent.TimeUnit

class Timer {
    /** The time this timer was started, in microseconds since the epoch (getMicros). */
    val micros: Long = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())
}
