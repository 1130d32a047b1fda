package intmaps

import androidx.collection.ObjectIntMap
import androidx.collection.emptyObjectIntMap

/** A read-only map from objects to ints: androidx.collection's. */
typealias ObjectIntTable<K> = ObjectIntMap<K>

object ObjectIntTables {
    /** The empty table, shared. */
    @JvmField
    val EMPTY: ObjectIntTable<Any?> = emptyObjectIntMap()
}
