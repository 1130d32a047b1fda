package viewlambdas

import android.graphics.Rect
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import insetsblock.InsetsPaddingBlock

/** Kind 1: hands each dispatch of window insets to [block], over the [basePadding] captured at install. */
class InsetsPaddingListener(val block: InsetsPaddingBlock, val basePadding: Rect, val kind: Int) :
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        block.apply(insets, basePadding)
}
