package app.view.wrap

import android.view.View
import androidx.core.view.ViewCompat

/** Window-insets requests. */
object F_2 {
    /** Asks for a new dispatch of window insets to [view]. */
    @JvmStatic
    fun c(view: View) = ViewCompat.requestApplyInsets(view)
}
