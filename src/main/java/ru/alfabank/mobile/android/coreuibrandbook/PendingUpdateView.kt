package ru.alfabank.mobile.android.coreuibrandbook

import android.content.Context
import android.widget.FrameLayout

/** A view of the brand book whose model, once set, is shown on the next frame by [runPendingUpdate]. */
open class PendingUpdateView(context: Context) : FrameLayout(context) {
    var pendingUpdate: ((FrameLayout) -> Unit)? = null

    /** Runs the pending update once, if there is one. */
    fun runPendingUpdate() {
        val update = pendingUpdate ?: return
        pendingUpdate = null
        update(this)
    }
}
