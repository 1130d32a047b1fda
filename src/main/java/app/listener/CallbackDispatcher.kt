package app.listener

import app.fontcallback.FontResultCallback
import app.fonts.FontResult
import app.fonts.PendingFontRequests
import app.function.ValueConsumer

/**
 * type picks the behavior: 0 forwards to a ValueConsumer, 1 to a FontResultCallback, and any other
 * value drains the pending list keyed by target.
 */
class CallbackDispatcher(@JvmField var target: Any?, @JvmField val type: Int) : ValueConsumer {

    constructor() : this(null, 0)

    override fun accept(t: Any?) {
        when (type) {
            // A null target throws NullPointerException with a message instead of being skipped.
            0 -> (target as ValueConsumer?)?.accept(t) ?: run { throw NullPointerException("Listener is not set.") }
            // A null result is delivered as FontResult(-3).
            1 -> (target as FontResultCallback).onResult(t as FontResult? ?: FontResult(-3))
            else -> {
                val result = t as FontResult?
                val handlers = synchronized(PendingFontRequests.LOCK) {
                    (PendingFontRequests.PENDING.get(target as String) as ArrayList<*>?)
                        ?.also { PendingFontRequests.PENDING.remove(target as String) }
                        ?: return
                }
                // The list is removed under LOCK, so it is delivered once, and handlers run after
                // the lock is released.
                for (handler in handlers) {
                    (handler as ValueConsumer).accept(result)
                }
            }
        }
    }
}
