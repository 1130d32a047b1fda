package app.compose.state

import androidx.collection.MutableObjectIntMap
import snapshots.ObservableState
import snapshots.Record
import snapshots.Snapshots
import snapshots.StateSnapshot

/**
 * A value computed by [calculation] from other states. The result is cached in a
 * [DerivedStateRecord] with the states it read, and computed again only when one of them changed.
 */
class DerivedState(val calculation: () -> Any?) : ObservableState {
    @JvmField
    var headRecord: Record = DerivedStateRecord()

    override fun firstRecord(): Record = headRecord

    /** The value in the current snapshot; reading it inside another calculation makes it a dependency. */
    val value: Any?
        get() {
            Snapshots.notifyRead(this)
            val snapshot = Snapshots.current()
            val readable = Snapshots.readRecord(headRecord, snapshot) as DerivedStateRecord
            return currentRecord(readable, snapshot, true, calculation).result
        }

    /**
     * The record valid in [snapshot]: [readable] while its dependencies are unchanged, else a new
     * result. With [forceDependencyReads] a valid record's dependencies are reported as read again.
     */
    fun currentRecord(
        readable: DerivedStateRecord,
        snapshot: StateSnapshot,
        forceDependencyReads: Boolean,
        calculation: () -> Any?,
    ): DerivedStateRecord {
        val level = nesting.get()
        if (readable.isValid(this, snapshot)) {
            if (forceDependencyReads) {
                readable.dependencies.forEach { state, readLevel ->
                    level[0] += readLevel
                    Snapshots.notifyRead(state)
                    level[0] -= readLevel
                }
            }
            return readable
        }
        val start = level[0]
        val dependencies = MutableObjectIntMap<ObservableState>()
        val observers = DerivedStateObservers.observers()
        observers.forEach { it.onStart() }
        val result = try {
            level[0] = start + 1
            Snapshots.observeReads({ state ->
                val readLevel = level[0] - start
                dependencies[state] = minOf(readLevel, dependencies.getOrDefault(state, readLevel))
            }) { Snapshots.enter(snapshot, calculation) }
        } finally {
            level[0] = start
            observers.forEach { it.onDone() }
        }
        val hash = DerivedStateRecord().also { it.dependencies = dependencies }.computeValidationHash(this, snapshot)
        var written: DerivedStateRecord? = null
        snapshot.write(this, counted = false) { record ->
            record as DerivedStateRecord
            record.dependencies = dependencies
            record.result = result
            record.resultHash = hash
            record.validSnapshotId = snapshot.snapshotId()
            record.validWriteCount = snapshot.writeCount()
            written = record
        }
        return written!!
    }

    private companion object {
        /** How deep in derived calculations this thread is. */
        val nesting: ThreadLocal<IntArray> = ThreadLocal.withInitial { IntArray(1) }
    }
}
