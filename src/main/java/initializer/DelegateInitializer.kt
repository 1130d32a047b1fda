package initializer

import java.util.concurrent.ConcurrentHashMap

/** Makes the state of a kind-24 handler, a concurrent map, on first use. */
class DelegateInitializer private constructor() : () -> Any {
    override fun invoke(): Any = ConcurrentHashMap<Any, Any>()

    companion object {
        @JvmField
        val INSTANCE = DelegateInitializer()
    }
}
