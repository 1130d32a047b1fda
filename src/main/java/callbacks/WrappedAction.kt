package callbacks

import android.os.Handler
import android.os.Looper

/**
 * An action wrapped for a later run. Kind 13 posts it to the main thread, so it runs after the
 * current message, with the same argument.
 */
class WrappedAction(val kind: Int, private val action: Function1<in Any, Unit>) : Function1<Any, Unit> {
    override fun invoke(target: Any) {
        Handler(Looper.getMainLooper()).post { action.invoke(target) }
    }
}
