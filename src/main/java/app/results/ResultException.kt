package app.results

/** An error that carries the payload of a failed operation. */
class ResultException(val payload: Any?) : Exception()
