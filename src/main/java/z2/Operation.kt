package z2

/** A fragment operation: what it does to which fragment. */
data class Operation(val type: String, val fragment: String)
