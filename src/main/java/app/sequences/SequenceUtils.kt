package app.sequences

object SequenceUtils {
    /** The last element, or NoSuchElementException for an empty sequence. */
    @JvmStatic
    fun last(sequence: Sequence<*>): Any? = sequence.last()
}
