package viewlambdas

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat
import insetsblock.InsetsPaddingBlock

/** Kind 2: pads [view] by the system-bar insets over its base padding; consumes the insets when [consume]. */
class TargetInsetsPaddingBlock(val view: View, val consume: Boolean, val kind: Int) : InsetsPaddingBlock {
    override fun apply(insets: WindowInsetsCompat, basePadding: Rect): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(
            basePadding.left + bars.left,
            basePadding.top + bars.top,
            basePadding.right + bars.right,
            basePadding.bottom + bars.bottom
        )
        return if (consume) WindowInsetsCompat.CONSUMED else insets
    }
}
