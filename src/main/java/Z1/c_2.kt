package Z1

/** Told when an operation is cancelled. */
interface c_2 {
    fun onCancel()
}
