package ru.alfabank.mobile.android.coreuibrandbook.bubble.reactions

import android.content.Context
import android.widget.FrameLayout

/** A view of the brand book whose model, once set, is shown on the next frame by [applyPendingUpdate]. */
class ReactionItemView(context: Context) : FrameLayout(context) {
    var pendingUpdate: ((FrameLayout) -> Unit)? = null

    companion object {
        @JvmStatic
        fun applyPendingUpdate(view: ReactionItemView) {
            val update = view.pendingUpdate ?: return
            view.pendingUpdate = null
            update(view)
        }
    }
}
