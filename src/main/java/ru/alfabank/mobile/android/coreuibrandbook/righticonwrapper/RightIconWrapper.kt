package ru.alfabank.mobile.android.coreuibrandbook.righticonwrapper

import android.content.Context
import android.widget.FrameLayout

/** A view of the brand book whose model, once set, is shown on the next frame by [applyPendingUpdate]. */
class RightIconWrapper(context: Context) : FrameLayout(context) {
    var pendingUpdate: ((FrameLayout) -> Unit)? = null

    companion object {
        @JvmStatic
        fun applyPendingUpdate(view: RightIconWrapper) {
            val update = view.pendingUpdate ?: return
            view.pendingUpdate = null
            update(view)
        }
    }
}
