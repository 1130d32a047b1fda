package snapshots

/**
 * One value of a state object. A state keeps a chain of records, each stamped with the id of the
 * snapshot that wrote it; a snapshot reads the newest record it can see.
 */
abstract class Record {
    @JvmField
    var recordId: Int = 0

    @JvmField
    var next: Record? = null

    /** Copies the value of [value] into this record. */
    abstract fun assign(value: Record)

    /** A new, empty record of the same kind. */
    abstract fun create(): Record
}
