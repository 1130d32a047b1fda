package z

/** Makes instances of classes through their no-argument constructor. */
class k {
    fun <T> b(type: Class<T>): T = type.getDeclaredConstructor().newInstance()

    companion object {
        @JvmField
        val a = k()
    }
}
