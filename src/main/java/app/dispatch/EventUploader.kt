package app.dispatch

/** Sends stored events; it holds the event store and the clock it schedules by. */
class EventUploader(val eventStore: Any, val clock: Clock = Clock()) {
    /** Wall-clock time in milliseconds. */
    open class Clock {
        open val time: Long get() = System.currentTimeMillis()
    }
}
