package ru.alfabank.mobile.android.coreuibrandbook.selectionprogresswrapper

import android.content.Context
import ru.alfabank.mobile.android.coreuibrandbook.PendingUpdateView

/** A view of the brand book whose model, once set, is shown on the next frame by [applyPendingUpdate]. */
class SelectionProgressWrapper(context: Context) : PendingUpdateView(context) {
    companion object {
        @JvmStatic
        fun applyPendingUpdate(view: SelectionProgressWrapper) = view.runPendingUpdate()
    }
}
