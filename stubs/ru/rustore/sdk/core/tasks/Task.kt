/*
 * Outcome and listener lists sit under the task's lock; complete copies the lists, then calls the
 * matching listeners outside the lock on the completing thread.
 */
package ru.rustore.sdk.core.tasks

/**
 * Stand-in for the RuStore SDK's Task: addOnSuccessListener and addOnFailureListener register a
 * listener; a listener added after the result is in is called at once.
 */
class Task<T> {
    private var done = false
    private var result: T? = null
    private var error: Throwable? = null
    private val successListeners = mutableListOf<(T) -> Unit>()
    private val failureListeners = mutableListOf<(Throwable) -> Unit>()

    fun addOnSuccessListener(onSuccess: (T) -> Unit): Task<T> = apply { addListeners(onSuccess, null) }

    fun addOnFailureListener(onFailure: (Throwable) -> Unit): Task<T> = apply { addListeners(null, onFailure) }

    private fun addListeners(onSuccess: ((T) -> Unit)?, onFailure: ((Throwable) -> Unit)?) {
        val failure = synchronized(this) {
            if (!done) {
                onSuccess?.let(successListeners::add)
                onFailure?.let(failureListeners::add)
                return
            }
            error
        }
        @Suppress("UNCHECKED_CAST")
        if (failure == null) onSuccess?.invoke(result as T) else onFailure?.invoke(failure)
    }

    internal fun complete(value: T?, failure: Throwable?) {
        val (onSuccess, onFailure) = synchronized(this) {
            done = true
            result = value
            error = failure
            successListeners.toList() to failureListeners.toList()
        }
        @Suppress("UNCHECKED_CAST")
        if (failure == null) onSuccess.forEach { it(value as T) } else onFailure.forEach { it(failure) }
    }
}
