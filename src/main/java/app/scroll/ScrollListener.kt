package app.scroll

/** Is told the scroll offset of a scroll view. */
interface ScrollListener {
    fun onScrollChanged(scrollView: androidx.core.widget.NestedScrollView, i: Int)
}
