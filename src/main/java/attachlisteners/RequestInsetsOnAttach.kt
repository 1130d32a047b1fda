package attachlisteners

import android.view.View
import androidx.core.view.ViewCompat

/** Kind 1: once the view is attached, asks for its window insets and stops listening. */
class RequestInsetsOnAttach(val kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        ViewCompat.requestApplyInsets(v)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
