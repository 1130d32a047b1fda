package app.consumers

import com.annimon.stream.function.Consumer

/** Notifies a listener; kind 7 is the loading-finished listener, a Runnable. */
class ListenerConsumer(@JvmField val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        (value as Runnable).run()
    }
}
