package app.rules

/** A part of the config store that must be used on the store's worker thread. */
interface StoreComponent {
    fun checkThread()
}
