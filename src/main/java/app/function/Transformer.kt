package app.function

/** Turns a value into another. */
interface Transformer {
    fun apply(value: Any): Any
}
