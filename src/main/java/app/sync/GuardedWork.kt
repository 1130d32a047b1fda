package app.sync

/** Work that runs inside a guarded (exclusive) section. */
interface GuardedWork {
    fun execute(): Any?
}
