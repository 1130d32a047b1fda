package app.compose.state

/** The observers told, on this thread, when a derived state starts and ends reading its dependencies. */
object DerivedStateObservers {
    interface Observer {
        fun onStart()

        fun onDone()
    }

    private val local = ThreadLocal<List<Observer>>()

    fun observers(): List<Observer> = local.get().orEmpty()

    /** Runs [block] with [observer] added for this thread. */
    fun <T> observe(observer: Observer, block: () -> T): T {
        val outer = local.get()
        local.set(outer.orEmpty() + observer)
        try {
            return block()
        } finally {
            local.set(outer)
        }
    }
}
