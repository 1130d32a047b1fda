/*
 * Delivers each accepted value to one receiver chosen by type. In the pending-list case, it hands
 * the value to every handler queued under the string key in target, and removes that key so the
 * queued handlers run once.
 */
package app.listener

import androidx.core.util.Consumer
import app.fontcallback.FontResultCallback
import app.fonts.FontResult
import app.fonts.PendingFontRequests

/**
 * type picks the behavior: 0 forwards to a Consumer, 1 to a FontResultCallback, and any other
 * value drains the pending list keyed by target.
 */
class CallbackDispatcher(@JvmField var target: Any?, @JvmField val type: Int) : Consumer<Any?> {

    /**
     * With target null and type 0, accept throws NullPointerException until a Consumer is assigned
     * to target.
     */
    constructor() : this(null, 0)

    override fun accept(t: Any?) {
        when (type) {
            0 -> (target as Consumer<Any?>?)?.accept(t) ?: run { throw NullPointerException("Listener is not set.") }
            1 -> (target as FontResultCallback).onResult(t as FontResult? ?: FontResult(-3))
            else -> {
                // The list is read and removed under PendingFontRequests.LOCK so only one delivery
                // can claim it. The handlers then run after the lock is released. A key with no
                // list returns without calling anything.
                val result = t as FontResult?
                val handlers = synchronized(PendingFontRequests.LOCK) {
                    (PendingFontRequests.PENDING.get(target as String) as ArrayList<*>?)
                        ?.also { PendingFontRequests.PENDING.remove(target as String) }
                        ?: return
                }
                for (handler in handlers) {
                    (handler as Consumer<Any?>).accept(result)
                }
            }
        }
    }
}
