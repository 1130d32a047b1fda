package di

/** Checks on what is handed to the dependency graph. */
object DiChecks {
    /** Fails with a NullPointerException naming the argument when it is null. */
    @JvmStatic
    fun checkNotNull(value: Any?, name: String) {
        if (value == null) throw NullPointerException("$name == null")
    }
}
