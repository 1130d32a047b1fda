package oo

/** Turns a value into a future result. */
interface AsyncFunction {
    fun apply(o: Any?): H8.CameraFuture
}
