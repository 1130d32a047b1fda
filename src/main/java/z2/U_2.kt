package z2

/** A fragment operation: what it does to which fragment. */
data class U_2(val type: String, val fragment: String)
