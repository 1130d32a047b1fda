package app.ui

/** One registered listener of a listener set, with the event flags gathered since its last flush. */
class ListenerEntry(val listener: Any?) {
    @JvmField var released: Boolean = false
    @JvmField var needsFlush: Boolean = false
    @JvmField val flags: MutableSet<Int> = LinkedHashSet()
}
