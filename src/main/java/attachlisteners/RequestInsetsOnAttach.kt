package attachlisteners

import android.view.View
import app.view.wrap.F_2

/** Kind 1: once the view is attached, asks for its window insets and stops listening. */
class RequestInsetsOnAttach(val kind: Int) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        F_2.c(v)
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
