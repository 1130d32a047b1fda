/*
 * Reads first report the state as read, so a DerivedState calculation that reads it records it as
 * a dependency, then return the record visible in the current snapshot; writes pass a setter to
 * that snapshot.
 */
package app.compose.state

import snapshots.ObservableState
import snapshots.Record
import snapshots.Snapshots

/** A mutable state: its value is kept as records, read and written in the current snapshot. */
class SnapshotMutableState(initial: Any?) : ObservableState {
    private val head = ValueRecord().also { it.value = initial }

    override fun firstRecord(): Record = head

    var value: Any?
        get() {
            Snapshots.notifyRead(this)
            return (Snapshots.readRecord(head, Snapshots.current()) as ValueRecord).value
        }
        set(value) {
            Snapshots.current().write(this) { (it as ValueRecord).value = value }
        }

    private class ValueRecord : Record() {
        var value: Any? = null

        override fun assign(value: Record) {
            // Takes over another record's value, so the copied record reads the same value.
            this.value = (value as ValueRecord).value
        }

        override fun create(): Record = ValueRecord()
    }
}
