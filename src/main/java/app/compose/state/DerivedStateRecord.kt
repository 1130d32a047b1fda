/*
 * Caches one derived value together with the dependencies it read and a hash over their records,
 * so a later read can tell whether the cached value still holds. isValid compares the snapshot id
 * and write count from its last check. Only when either differs does it recompute the hash through
 * computeValidationHash and compare it with resultHash. isValid reads and writes those two
 * counters under Snapshots.lock.
 */
package app.compose.state

import intmaps.ObjectIntTable
import intmaps.ObjectIntTables
import snapshots.ObservableState
import snapshots.Record
import snapshots.Snapshots
import snapshots.StateSnapshot

class DerivedStateRecord : Record() {

    /**
     * Both start at 0, and assign does not copy them, so a copied record is revalidated on first
     * use.
     */
    @JvmField
    var validSnapshotId = 0

    @JvmField
    var validWriteCount = 0

    @Suppress("UNCHECKED_CAST")
    @JvmField
    var dependencies: ObjectIntTable<ObservableState> =
        ObjectIntTables.EMPTY as ObjectIntTable<ObservableState>

    /**
     * UNSET is compared by identity and marks a record with no stored result. isValid always fails
     * for it.
     */
    @JvmField
    var result: Any? = UNSET

    @JvmField
    var resultHash = 0 // Validation hash of the dependencies when the result was stored

    override fun assign(value: Record) {
        value as DerivedStateRecord
        dependencies = value.dependencies
        result = value.result
        resultHash = value.resultHash
    }

    override fun create(): Record = DerivedStateRecord()

    fun isValid(derivedState: DerivedState, snapshot: StateSnapshot): Boolean {
        var validationIsRequired = false
        synchronized(Snapshots.lock) {
            if (validSnapshotId != snapshot.snapshotId() ||
                validWriteCount != snapshot.writeCount()
            ) {
                validationIsRequired = true
            }
        }
        // If neither the id nor the write count changed, the hash is not recomputed at all.
        if (result === UNSET || (validationIsRequired && resultHash != computeValidationHash(derivedState, snapshot))) return false
        // The new id and count are saved only after the hash matched, so the next call in the same
        // state skips hashing.
        if (validationIsRequired) {
            synchronized(Snapshots.lock) {
                validSnapshotId = snapshot.snapshotId()
                validWriteCount = snapshot.writeCount()
            }
        }

        return true
    }

    fun computeValidationHash(derivedState: DerivedState, snapshot: StateSnapshot): Int {
        // With no dependencies the hash stays 7. For one level-1 dependency with identity hash h
        // and record id r, it is 31*(31*7+h)+r.
        var hash = 7
        synchronized(Snapshots.lock) { dependencies }.let {
            if (it.size != 0) {
                // The finally block ensures each observer gets onDone after onStart, even if
                // reading a record throws.
                val observers = DerivedStateObservers.observers()
                observers.forEach { observer -> observer.onStart() }
                try {
                    it.forEach { stateObject, readLevel ->
                        // Only entries stored with level 1 take part in the hash
                        if (readLevel != 1) return@forEach
                        // A derived dependency is resolved through its own currentRecord, so the
                        // hash covers its up-to-date record; a plain state just reads its record
                        // for the snapshot.
                        val propertyToUse = if (stateObject is DerivedState) {
                            stateObject.currentRecord(
                                Snapshots.readRecord(stateObject.headRecord, snapshot) as DerivedStateRecord,
                                snapshot,
                                false,
                                stateObject.calculation,
                            )
                        } else {
                            Snapshots.readRecord(stateObject.firstRecord(), snapshot)
                        }
                        hash = 31 * hash + System.identityHashCode(propertyToUse)
                        hash = 31 * hash + propertyToUse.recordId
                    }
                } finally {
                    observers.forEach { observer -> observer.onDone() }
                }
            }
        }
        return hash
    }

    companion object {
        @JvmField
        val UNSET: Any = Any()
    }
}
