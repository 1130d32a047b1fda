package V0

/** State checks. */
object c_2 {
    /** Throws IllegalStateException with [message] unless [condition] holds. */
    @JvmStatic
    fun t(message: String, condition: Boolean) {
        check(condition) { message }
    }
}
