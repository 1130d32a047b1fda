package g

object d_2 {
    /** Throws NullPointerException naming [name] when [value] is null. */
    @JvmStatic
    fun m(value: Any?, name: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: parameter $name")
    }
}
