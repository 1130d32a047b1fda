package client

import android.os.Bundle
import com.google.android.gms.tasks.TaskCompletionSource

/** A request to the messenger service: [what] says what is asked, [data] carries its arguments. */
class Request<T>(val id: Int, val what: Int, val data: Bundle) {
    @JvmField val taskCompletionSource = TaskCompletionSource<T>()

    fun finish(result: T) = taskCompletionSource.trySetResult(result)

    fun fail(error: Exception) = taskCompletionSource.trySetException(error)

    override fun toString() = "Request { what=$what id=$id }"
}
