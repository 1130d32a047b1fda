package snapshots

/**
 * A view of every state at one moment: it sees the records whose id is not above its own, that
 * is the records written before it was taken, and those written in it. Writes made in it are
 * counted.
 */
class StateSnapshot internal constructor(private val id: Int) {
    private var writes = 0

    fun snapshotId(): Int = id

    fun writeCount(): Int = writes

    /**
     * Writes to [state] in this snapshot: [change] gets the record stamped with this snapshot's
     * id. A cached result (not [counted]) leaves the write count as it is.
     */
    fun write(state: ObservableState, counted: Boolean = true, change: (Record) -> Unit) {
        synchronized(Snapshots.lock) {
            val head = state.firstRecord()
            val current = Snapshots.readRecord(head, this)
            val record = if (current.recordId == id) {
                current
            } else {
                head.create().also {
                    it.assign(current)
                    it.recordId = id
                    it.next = head.next
                    head.next = it
                }
            }
            change(record)
            if (counted) writes++
        }
    }
}
