package flags

/** Reads the current value of one flag. */
interface FlagReader {
    fun read(): Any?
}
