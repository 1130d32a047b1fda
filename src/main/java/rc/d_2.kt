package rc

/** Where a displayed image was loaded from. */
enum class d_2 {
    NETWORK,
    DISC_CACHE,
    MEMORY_CACHE
}
