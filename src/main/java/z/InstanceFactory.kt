package z

/** Makes instances of classes through their no-argument constructor. */
class InstanceFactory {
    fun <T> create(type: Class<T>): T = type.getDeclaredConstructor().newInstance()

    companion object {
        @JvmField
        val instance = InstanceFactory()
    }
}
