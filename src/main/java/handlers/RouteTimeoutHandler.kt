package handlers

import android.os.Handler
import android.os.Looper

/** A main-thread handler for the audio route timers of [owner]; [kind] tells whose. */
class RouteTimeoutHandler(
    val owner: Any,
    val kind: Int,
) : Handler(Looper.getMainLooper())
