package app.flow

import pager.PageInfo

/** A page's state changed to [state]. */
data class ChangeEvent(val state: String)

/** Keeps the latest state change of each page. */
open class ChangeListener {
    val states = mutableMapOf<PageInfo, ChangeEvent>()

    open fun onStateChanged(page: PageInfo, change: ChangeEvent) {
        states[page] = change
    }
}
