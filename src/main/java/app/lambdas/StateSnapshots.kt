@file:Suppress("INVISIBLE_REFERENCE")

package app.lambdas

import androidx.compose.runtime.snapshots.Snapshot

/** The observer that sees the snapshot's reads. */
fun Snapshot.getReadObserver(): ((Any) -> Unit)? = readObserver

/** The current thread's state snapshot, and leaving read observation off for a while: Compose runtime's Snapshot. */
object StateSnapshots {
    @JvmStatic
    fun current(): Snapshot? = Snapshot.currentThreadSnapshot

    /** Makes a snapshot without a read observer current, and returns it. */
    @JvmStatic
    fun makeNonObservable(previous: Snapshot?): Snapshot = Snapshot.makeCurrentNonObservable(previous)

    /** Makes previous current again, with its read observer. */
    @JvmStatic
    fun restore(previous: Snapshot?, nonObservable: Snapshot, readObserver: ((Any) -> Unit)?) = Snapshot.restoreNonObservable(previous, nonObservable, readObserver)
}
