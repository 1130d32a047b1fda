package client

import android.os.Bundle

/** A request to the messenger service: [what] says what is asked, [data] carries its arguments. */
class Request<T>(val id: Int, val what: Int, val data: Bundle) {
    @JvmField val b = TaskSource<T>()

    fun finish(result: T) = b.a.complete(result, null)

    fun fail(error: Exception) = b.a.complete(null, error)

    override fun toString() = "Request { what=$what id=$id }"
}
