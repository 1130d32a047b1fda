// Stand-in for the performance library's timer (obfuscated name; the library is not served):
// it keeps the wall-clock time of its creation in microseconds.
package com.google.firebase.perf.util

import java.util.concurrent.TimeUnit

class p_2 {
    private val micros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())

    /** The time this timer was started, in microseconds since the epoch. */
    fun a(): Long = micros
}
