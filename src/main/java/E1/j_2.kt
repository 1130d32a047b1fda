package E1

/** Attaches [completer] to the work it starts and returns a label for the future. */
interface j_2 {
    fun i(completer: i_2): Any
}
