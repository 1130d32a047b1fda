package provider

/** Makes a new value on each call. */
interface ValueFactory {
    fun create(): Any
}
