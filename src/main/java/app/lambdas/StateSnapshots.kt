package app.lambdas

/** A state snapshot of the current thread, with the observer that sees its reads. */
class StateSnapshot(private val readObserver: ((Any) -> Unit)?) {
    fun getReadObserver(): ((Any) -> Unit)? = readObserver
}

/** The current thread's state snapshot, and leaving read observation off for a while. */
object StateSnapshots {
    private val current = ThreadLocal<StateSnapshot?>()

    @JvmStatic
    fun current(): StateSnapshot? = current.get()

    /** Makes a snapshot without a read observer current, and returns it. */
    @JvmStatic
    fun makeNonObservable(previous: StateSnapshot?): StateSnapshot? {
        val snapshot = previous?.let { StateSnapshot(null) }
        current.set(snapshot)
        return snapshot
    }

    /** Makes previous current again. */
    @JvmStatic
    fun restore(previous: StateSnapshot?, nonObservable: StateSnapshot?, readObserver: ((Any) -> Unit)?) {
        current.set(previous)
    }
}
