package app.tasktools

/** Is told a task's result. */
interface SuccessListener {
    fun onSuccess(o: Any?)
}
