package app.extras

/** Key/value pairs handed along with a request; [MutableExtras] is the form that can be changed. */
abstract class Extras {
    internal val map: MutableMap<ExtrasKey, Any?> = mutableMapOf()
}

/** Extras that hold nothing. */
class EmptyExtras private constructor() : Extras() {
    companion object {
        @JvmField
        val EMPTY: Extras = EmptyExtras()
    }
}

/** A key of [Extras]; two keys are equal only when they are the same instance. */
class ExtrasKey
