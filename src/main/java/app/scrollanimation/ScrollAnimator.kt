package app.scrollanimation

import android.view.View

/** Fades header views out while the content scrolls through its scroll range. */
class ScrollAnimator private constructor() {
    fun animate(scrollY: Int, viewportHeight: Int, contentHeight: Int, targetViews: List<View>) {
        val range = (contentHeight - viewportHeight).coerceAtLeast(1)
        val progress = (scrollY.toFloat() / range).coerceIn(0f, 1f)
        for (view in targetViews) view.alpha = 1f - progress
    }

    companion object {
        @JvmField
        val INSTANCE = ScrollAnimator()
    }
}
