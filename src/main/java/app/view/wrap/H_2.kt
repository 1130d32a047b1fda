package app.view.wrap

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

/** Window-insets listener setting. */
object H_2 {
    /** Makes [listener] the one that gets [view]'s window insets. */
    @JvmStatic
    fun u(view: View, listener: OnApplyWindowInsetsListener) = ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}
