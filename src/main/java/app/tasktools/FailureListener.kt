package app.tasktools

/** Is told a task's failure. */
interface FailureListener {
    fun onFailure(it: Exception)
}
