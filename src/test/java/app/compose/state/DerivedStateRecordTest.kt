/*
 * Tests for the cached record behind a derived state. The first test chains two derived states
 * over two mutable states and reads the outer one in a snapshot. It then checks that the record
 * stores a read depth for each dependency. It also checks that the record stays valid in newer
 * snapshots until a dependency is written, and that the old snapshot still sees its old result.
 * The second test checks the validation hash directly under an observer, and checks that a copied
 * record carries the result and hash but not the validated snapshot id.
 */
package app.compose.state

import androidx.collection.MutableObjectIntMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import snapshots.ObservableState
import snapshots.Snapshots

class DerivedStateRecordTest {
    @Test
    fun cachedResultStaysValidUntilADependencyChanges() {
        val a = SnapshotMutableState(1)
        val b = SnapshotMutableState(2)
        val inner = DerivedState { (a.value as Int) * 10 }
        val sum = DerivedState { (inner.value as Int) + (b.value as Int) }
        val s1 = Snapshots.take()
        assertEquals(12, Snapshots.enter(s1) { sum.value })
        val record = Snapshots.readRecord(sum.headRecord, s1) as DerivedStateRecord
        // sum reads inner directly, so inner has depth 1; a is reached only through inner, so it
        // has depth 2.
        assertEquals(1, record.dependencies[inner])
        assertEquals(2, record.dependencies[a])
        assertTrue(record.isValid(sum, s1))

        val s2 = Snapshots.take()
        // In a newer snapshot with no writes in between, the check passes and the record's
        // validated id moves forward to s2.
        assertTrue(record.isValid(sum, s2))
        assertEquals(s2.snapshotId(), record.validSnapshotId)

        // This write happens outside any snapshot, so snapshots taken afterwards see a new record
        // for a and compute a different hash.
        a.value = 3
        val s3 = Snapshots.take()
        assertFalse(record.isValid(sum, s3))
        // The result is recomputed as 3 * 10 + 2 = 32.
        assertEquals(32, Snapshots.enter(s3) { sum.value })
        // The older snapshot still resolves to the record from before the write, which holds 12.
        assertEquals(12, (Snapshots.readRecord(sum.headRecord, s1) as DerivedStateRecord).result)
    }

    @Test
    fun hashCoversDirectReadsOnlyAndCopiesKeepTheirOwnValidity() {
        val state = DerivedState { 0 }
        val snapshot = Snapshots.take()
        val record = DerivedStateRecord()
        // A fresh record with no dependencies hashes to the seed 7 and is not valid, because
        // nothing has been cached in it.
        assertEquals(7, record.computeValidationHash(state, snapshot))
        assertFalse(record.isValid(state, snapshot))

        val a = SnapshotMutableState("x")
        val dependencies = MutableObjectIntMap<ObservableState>().apply { set(a, 2) }
        record.dependencies = dependencies
        // A dependency at depth 2 is not a direct read, so it is left out of the hash and the
        // value stays 7.
        assertEquals(7, record.computeValidationHash(state, snapshot))
        // At depth 1, a becomes a direct read and is folded into the hash.
        dependencies[a] = 1
        val read = Snapshots.readRecord(a.firstRecord(), snapshot)
        var started = 0
        var done = 0
        val observer = object : DerivedStateObservers.Observer {
            override fun onStart() { started++ }
            override fun onDone() { done++ }
        }
        val hash = DerivedStateObservers.observe(observer) { record.computeValidationHash(state, snapshot) }
        // Each direct dependency is folded in as 31 * (31 * hash + identityHashCode(record)) +
        // recordId, starting from 7.
        assertEquals(31 * (31 * 7 + System.identityHashCode(read)) + read.recordId, hash)
        // The observer is told exactly once at the start and once at the end of the hash
        // computation.
        assertEquals(1 to 1, started to done)

        record.result = "r"
        record.resultHash = hash
        record.validSnapshotId = snapshot.snapshotId()
        val copy = record.create() as DerivedStateRecord
        assertNotSame(record, copy)
        copy.assign(record)
        assertSame(dependencies, copy.dependencies)
        assertEquals("r" to hash, copy.result to copy.resultHash)
        // The validated snapshot id is not copied, so the copy keeps 0.
        assertEquals(0, copy.validSnapshotId)
        // The copy is still valid, because its stored hash matches the hash recomputed for this
        // snapshot.
        assertTrue(copy.isValid(state, snapshot))
    }
}
