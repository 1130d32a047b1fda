package snapshots

/** The snapshot ids, and reading a state's records in a snapshot. */
object Snapshots {
    @JvmField
    val lock = Any()

    private var lastId = 0

    private val readObservers = ThreadLocal<List<(ObservableState) -> Unit>>()

    private val entered = ThreadLocal<StateSnapshot>()

    /** A new snapshot, which sees every record written so far. */
    fun take(): StateSnapshot = synchronized(lock) { StateSnapshot(++lastId) }

    /** The snapshot entered on this thread, else a new one. */
    fun current(): StateSnapshot = entered.get() ?: take()

    /** Runs [block] with [snapshot] as this thread's current snapshot. */
    fun <T> enter(snapshot: StateSnapshot, block: () -> T): T {
        val outer = entered.get()
        entered.set(snapshot)
        try {
            return block()
        } finally {
            entered.set(outer)
        }
    }

    /** The newest record of the chain starting at [first] that [snapshot] can see. */
    fun readRecord(first: Record, snapshot: StateSnapshot): Record {
        val found = synchronized(lock) {
            var newest: Record? = null
            var record: Record? = first
            while (record != null) {
                if (record.recordId <= snapshot.snapshotId() && (newest == null || record.recordId > newest.recordId)) {
                    newest = record
                }
                record = record.next
            }
            newest
        }
        return found ?: throw IllegalStateException("No record of this state is visible in snapshot ${snapshot.snapshotId()}")
    }

    /** Runs [block], telling [observer] of every state read in it on this thread, nested ones too. */
    fun <T> observeReads(observer: (ObservableState) -> Unit, block: () -> T): T {
        val outer = readObservers.get()
        readObservers.set(outer.orEmpty() + observer)
        try {
            return block()
        } finally {
            readObservers.set(outer)
        }
    }

    /** Called by a state when it is read. */
    fun notifyRead(state: ObservableState) {
        readObservers.get()?.forEach { it(state) }
    }
}
