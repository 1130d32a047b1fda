package rc

/** Where a displayed image was loaded from. */
enum class LoadedFrom {
    NETWORK,
    DISC_CACHE,
    MEMORY_CACHE
}
