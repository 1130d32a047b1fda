/*
 * Exposes a transfers view's refresh layout and toolbar through static getters, so Java code can
 * reach them through the class itself.
 */
package ru.alfabank.mobile.android.transfers.presentation.view

import android.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** The transfers screen's view: its pull-to-refresh layout and its toolbar. */
class TransfersViewImpl(val refreshLayout: SwipeRefreshLayout, val toolbar: Toolbar) {
    companion object {
        @JvmStatic
        fun getRefreshLayout(view: TransfersViewImpl): SwipeRefreshLayout = view.refreshLayout

        @JvmStatic
        fun getToolbar(view: TransfersViewImpl): Toolbar = view.toolbar
    }
}
