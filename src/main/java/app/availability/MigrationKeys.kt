package app.availability

object MigrationKeys {
    /** The set that stands for every key: callers compare against this instance, not its contents. */
    @JvmField
    val ALL_KEYS: Set<String> = LinkedHashSet()
}
