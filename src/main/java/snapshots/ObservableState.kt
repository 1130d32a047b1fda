package snapshots

/** A state object whose values are kept as a chain of [Record]s. */
interface ObservableState {
    fun firstRecord(): Record
}
